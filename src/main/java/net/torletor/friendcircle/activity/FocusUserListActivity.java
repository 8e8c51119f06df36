/*
 * Lists users through FansAdapter for the type given in the intent, and acts as a picker. Tapping
 * a row returns that user's id to the caller under USERID with result code FACUS, then closes the
 * screen. The type survives recreation through saved state. Each time the activity resumes, it
 * starts a FollowListTask on the thread-pool executor.
 */
package net.torletor.friendcircle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.torletor.R;
import net.torletor.friendcircle.adapater.FansAdapter;

/**
 * 我的关注或者我的粉丝
 */
public class FocusUserListActivity extends net.torletor.base.activity.news.BaseActivity implements View.OnClickListener {
    private String TAG = FocusUserListActivity.class.getSimpleName();

    FansAdapter fansAdapter =null;

    /**
     * Result code the caller checks for a picked user.
     */
    public static int FACUS=110;
    /**
     * Passed to FansAdapter; read from the intent and then from saved state, defaulting to 0.
     */
    int type=0;

    @Override
    protected void initTitleBar() {

    }

    //初始化
    private void initContent(){
        ListView lv = (ListView) findViewById(R.id.fans_list_view);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Takes the id from the adapter's item at the tapped position.
                bundle.putString("USERID", fansAdapter.getItem(position).getUser_id());
                intent.putExtras(bundle);
                setResult(FACUS,intent);
                finish();
            }
        });
        // The adapter starts with null data.
        fansAdapter = new FansAdapter(this,null,type);
        lv.setAdapter(fansAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_focus);
        if (getIntent()!=null&&getIntent().hasExtra("type"))
            type=getIntent().getIntExtra("type",0);
        if(savedInstanceState!=null){
            if(savedInstanceState.containsKey("type"))
                type=savedInstanceState.getInt("type");
        }
        initContent();
    }


    @Override
    protected void onResume() {
        super.onResume();
        FollowListTask followListTask = new FollowListTask(this);
        // Runs on every resume, not just the first, and on the shared thread pool rather than the
        // serial default executor.
        followListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("type", type);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {

        // Same 500 ms tap debounce as ContactDetailActivity, using the inherited lastClickTime.
        if((System.currentTimeMillis()-lastClickTime)<500){
            return;
        }
        lastClickTime=System.currentTimeMillis();
        switch(v.getId()){
            case R.id.title_btn_left:
                back();
                break;
        }
    }

    /**
     * Finishes without setResult, so the caller receives a canceled result and no USERID.
     */
    public void back(View view){
        finish();
    }
}
