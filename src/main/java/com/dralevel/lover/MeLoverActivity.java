/*
 * Shows two lists: people who like the user and people the user likes. onCreate requests both from
 * one MeLoverModel. Each answer arrives through loadMoreSuc, whose type says which list and title
 * to fill. Tapping a row in either list opens that person's page by id.
 */
package com.dralevel.lover;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevel.R;
import com.dralevel.newutils.GoToTheMain;

import java.util.List;

/**喜欢我的 / 我喜欢的*/
public class MeLoverActivity extends Activity implements MeLoverView, AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lover);
        ((ListView) findViewById(R.id.lover_likeme)).setOnItemClickListener(this);
        ((ListView) findViewById(R.id.lover_melike)).setOnItemClickListener(this);
        MeLoverModel meLoverModel = new MeLoverModel();
        meLoverModel.likeMeList("1", "20", this);
        meLoverModel.meLikeList("1", "20", this);
    }

    /**
     * Type 0 selects the likeme list and title, and any other value the melike pair. For example,
     * type 0 with total 5 sets the title to 喜欢我的（5）. ArrayAdapter shows each Lover through
     * toString, which returns its nickname.
     */
    @Override
    public void loadMoreSuc(List<MeLoverBean.Lover> list, int type, int total) {
        ((ListView) findViewById(type == 0 ? R.id.lover_likeme : R.id.lover_melike))
                .setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list));
        ((TextView) findViewById(type == 0 ? R.id.lover_likeme_title : R.id.lover_melike_title))
                .setText((type == 0 ? "喜欢我的（" : "我喜欢的（") + total + "）");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both lists; parent is the list that was tapped, so the item comes
        // from that list's adapter.
        MeLoverBean.Lover lover = (MeLoverBean.Lover) parent.getItemAtPosition(position);
        GoToTheMain.chatLaunchTaPage(this, lover.id, null, false, false, false);
    }
}
