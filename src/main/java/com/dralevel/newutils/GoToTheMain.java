/*
 * Static helpers shared across screens: process-wide flags, activity launchers that pick their
 * target from those flags, a per-day greeting quota and a VIP prompt dialog. fiveGreet reads and
 * updates the daily count in SharedPreferences and leaves the result in fiveGreetTimes, which
 * isFivePlus then reads without reloading. MyVipDialogShow stores the dialog and its context in
 * static fields that the shared click listener uses, so the listener only works after a dialog has
 * been shown.
 */
package com.dralevel.newutils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.dralevel.MiMainActivity;
import com.dralevel.PageMainActivity;
import com.dralevel.R;
import com.dralevel.buygoods.BaoyueGoodsActivity;
import com.dralevel.pay.VIPActivity;
import com.dralevel.register.NewSnsRegisterInfoActivity;
import com.dralevel.register.RegisterInfoActivity;
import com.dralevel.ta.ZSnsTaActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GoToTheMain {

	/**视频开关是否开启*/
	public static boolean isvideoopen = false;
	/**
	 * Chooses MiMainActivity or PageMainActivity in interestLaunchMainActivityWithYouYuan, and the
	 * registration screen in launchRegActivityWithYouYuan.
	 */
	public static boolean isgoto = false;
	public static boolean taisgotodef = false;
	/**当日问候5次配额用完*/
	public static boolean fiveGreet=false;
	/**当天打了几次招呼*/
	public static int fiveGreetTimes=0;
	/**是否VIP*/
	public static boolean isVip;

	/**我的消息-未读标记*/
	public static boolean isMessage = false;
	
	/**
	 * Both fields are set by MyVipDialogShow and read by listener. Each new dialog replaces the
	 * previous one.
	 */
	static MyDialog dialog;
	static Context dialogContext;


	// 判断服务是否开启
	public static boolean isServiceRunning(Context mContext, String ServiceName) {  
		// A null or empty name returns false. Calling equals on the literal keeps a null name from
		// throwing before the null check runs.
		if (("").equals(ServiceName) || ServiceName == null)  
			return false;
		ActivityManager myManager = (ActivityManager) mContext  
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 30 running services are examined, so a matching service beyond that limit
		// is reported as not running.
		List<ActivityManager.RunningServiceInfo> runningService = myManager  
				.getRunningServices(30);
		for (int i = 0; i < runningService.size(); i++) {  
			// The match is on the full class name, so the caller must pass the fully qualified
			// name.
			if (runningService.get(i).service.getClassName()               
					.equals(ServiceName)) {  
				return true;  
			}  
		}  
		return false;  
	} 

	public static void interestLaunchMainActivityWithYouYuan(Activity context) {
		if (isgoto) {
			Intent intent = new Intent(context,MiMainActivity.class);
			intent.putExtra("type", true);
			// Clearing the task makes the main screen the root, so Back does not return to the
			// screen that launched it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context,PageMainActivity.class);
			intent.putExtra("type", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}
	}
	public static void chatLaunchTaPage(Activity context,String userid,String dynamicId,boolean hasRecommend,
										boolean goletter, boolean isfromvideo) {
		if (taisgotodef) {
			Intent tai = new Intent(context, ZSnsTaActivity.class);
			tai.putExtra("id", userid);
			// Extras are added only when true or non-null, so the receiving screen sees a missing
			// key rather than false or null.
			if (goletter) {
				tai.putExtra("goLetter",goletter);
			}
			if (dynamicId != null) {
				tai.putExtra("dynamicId", dynamicId);
			}
			if (hasRecommend) {
				tai.putExtra("hasRecommend",hasRecommend);
			}
			if (isfromvideo) {
				tai.putExtra("isfromvideo", isfromvideo);
			}
			context.startActivity(tai);
		} else {
			Intent tai = new Intent(context, ZSnsTaActivity.class);
			tai.putExtra("id", userid);
			if (goletter) {
				tai.putExtra("goLetter",goletter);
			}
			if (dynamicId != null) {
				tai.putExtra("dynamicId", dynamicId);
			}
			if (hasRecommend) {
				tai.putExtra("hasRecommend",hasRecommend);
			}
			if (isfromvideo) {
				tai.putExtra("isfromvideo", isfromvideo);
			}
			context.startActivity(tai);
		}
	}
	public static void launchMainActivityWithYouYuan(Activity context) {
		if (isgoto) {
			Intent intent = new Intent(context,PageMainActivity.class);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context,PageMainActivity.class);
			context.startActivity(intent);
		}
	}
	public static void launchRegActivityWithYouYuan(Activity context) {
		if (!isgoto) {
			Intent register = new Intent(context, RegisterInfoActivity.class);
			context.startActivity(register);
		} else {
			Intent register = new Intent(context, NewSnsRegisterInfoActivity.class);
			context.startActivity(register);
		}

	}
	/**五次问候*/
	public static  void fiveGreet(final Context context) {
		// Counts live in the "todaytime" preferences keyed by the date string, so each new day
		// starts at 0 without any reset step.
		SharedPreferences share = context.getSharedPreferences("todaytime", Context.MODE_PRIVATE);
		fiveGreetTimes = share.getInt(getTodayTime(), 0);
		// Counting applies only to non-VIP users while fiveGreet is on. Otherwise the count is
		// loaded but not changed.
		if (!isVip&&fiveGreet) {//判断是否是vip
			if (fiveGreetTimes>=5) {
				showNotVIPNote(context);
			} else {
				// Example: a stored 4 becomes 5, is saved, and the prompt shows at once. The next
				// call reads 5 and shows the prompt without incrementing, so the count stops at 5.
				fiveGreetTimes++;
				SharedPreferences.Editor edit = share.edit();
				edit.putInt(getTodayTime(), fiveGreetTimes);
				edit.commit();
				if (fiveGreetTimes>=5) {
					showNotVIPNote(context);
				}
			}
		}

	}
	/**是否超过极限*/
	public static boolean isFivePlus(){
		// Relies on fiveGreetTimes as last loaded by fiveGreet; it does not read preferences
		// itself.
		if (isVip) {//判断是否是vip
			return false;
		} else {
			if (fiveGreetTimes>=5) {
				return true;
			}else {
				return false;
			}
		}


	}
	static View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.go_baoyue:
					dialogContext.startActivity(new Intent(dialogContext, BaoyueGoodsActivity.class));
					break;
				case R.id.go_vip:
					dialogContext.startActivity(new Intent(dialogContext, VIPActivity.class));
					break;
				case R.id.go_cloes:
					dialog.dismiss();
					break;

				default:
					break;
			}
		}
	};

	public static void logger(String message) {
	}
	static String getTodayTime() {
	    // Uses the device's default time zone, so the key, and with it the daily quota, changes at
	    // local midnight.
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
	    Date curDate = new Date(System.currentTimeMillis());
	    return formatter.format(curDate);
	}
	private static void showNotVIPNote(Context context) {
		MyVipDialogShow(context,"亲爱的用户，您今天5次打招呼机会已用完，如想继续发现附近人，请购买VIP服务");
	}
	
	private static void  MyVipDialogShow(Context context,String content) {
		dialogContext=context;
		// Each call builds a new dialog and overwrites the static fields, so the listener always
		// acts on the most recent dialog and context.
		dialog= new MyDialog.Builder(context).cancelTouchout(false).view(R.layout.mydialog).heightDimenRes(R.dimen.dialog_loginerror_height).
				widthDimenRes(R.dimen.dialog_loginerror_width).style(R.style.myDialog)
				.addTextViewChar(R.id.mydialog_tv, content)
				.addViewOnclick(R.id.go_vip, listener)
				.addViewOnclick(R.id.go_cloes, listener)
				.build();
		dialog.show();
	}
	
	
	public static  boolean getAfterToday(){
		// Returns true exactly when the video switch is off.
		return !isvideoopen;
	}
	/**返回给定时间与当前时间的天数差*/
	public static Long differentDaysByMillisecond(String stringdate){//stringdate 毫秒
		Long now= System.currentTimeMillis();
		// stringdate is an epoch time in milliseconds. Integer division truncates toward zero: a
		// time 129,600,000 ms ahead gives 1, and past times give zero or negative values.
		// Non-numeric input makes Long.valueOf throw NumberFormatException.
		return (Long.valueOf(stringdate)-now)/1000/3600/24;
	}


	/*************五次问候，买不买vip***************/
	public static int fiveWechat(Context context) {
		// The counter sits under the fixed key "cca" and is not tied to a date, so it never resets
		// on its own.
		SharedPreferences share = context.getSharedPreferences("fivewechata", Context.MODE_PRIVATE);
		int fiveWechatTimes = share.getInt("cca", 0);

		// Increments until it reaches 5 and returns the new value: the first call returns 1, and
		// from the fifth call on it returns 5.
		if (fiveWechatTimes<5) {
			fiveWechatTimes++;
			SharedPreferences.Editor edit = share.edit();
			edit.putInt("cca", fiveWechatTimes);
			edit.commit();

		}
		return fiveWechatTimes;

	}
}
