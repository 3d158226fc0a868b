/*
 * Callback through which ObserverService passes each message with its type.
 */
package com.msg;

public interface OnMsgObserverListener {
    /**MsgType 1：新来信或通知*/
    void onMsgNotification(Object msgBean, int MsgType);
}
