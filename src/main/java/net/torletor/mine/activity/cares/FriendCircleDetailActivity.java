/*
 * Shows one friend-circle post: the author's portrait, nickname and time in fixed views, and the
 * post body followed by its images as rows of a list. initViews builds those rows from
 * circleContent. onItemClick maps a tapped image row back to its index in the image URL list and
 * opens ImagePagerActivity at that index. circleContent comes from the launching intent and is
 * saved to and restored from the instance state under the same key.
 */
package net.torletor.mine.activity.cares;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.activity.ImagePagerActivity;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.EmptyChecker;
import net.torletor.base.widget.CircleImageView;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.mine.adapter.CircleContentAdapter;
import net.torletor.mine.model.Content;
import net.torletor.mine.model.FriendCircleContentData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 查看朋友圈  详情  界面
 */
@EActivity(R.layout.activity_friend_circle_detail)
public class FriendCircleDetailActivity extends FragmentActivity implements
		AdapterView.OnItemClickListener {
    
	
    //朋友圈详情数据的键
	
	public static final String FRIEND_CIRCLE_DETAIL_MODEL = "circleContent"; 
	
	@Extra
	public FriendCircleContentData circleContent;
	
	@ViewById(R.id.headerView)
	public CommonHeaderView headerView;
	@ViewById(R.id.portraitView)
	public CircleImageView portraitView;
    @ViewById(R.id.nicknameView)
    public TextView nicknameView;
    @ViewById(R.id.publishTimeView)
    public TextView publishTimeView;
    @ViewById(R.id.contentView)
	public ListView listView;
    private CircleContentAdapter adapter;
    
    //将查看的朋友圈的图片链接列表  传递到图片查看组件
    private List<String> urls;
    /**
     * Scratch reference reused while building rows in initViews; it holds nothing meaningful
     * afterwards.
     */
    private Content content;

    @Click(R.id.backBtn)
    public void goBack(){
    	finish();
    }
    
    /**
     * 初始化视图 
     */
    @AfterViews
    public void initViews(){
    	AppManager.getInstance().addActivity(this);
		
    	// circleContent must be non-null here, as it is used without a check.
    	String nickname = circleContent.getNickname();
    	// A blank nickname is replaced by an empty string, which both the title and the name view
    	// then use.
    	if(EmptyChecker.isAnyBlank(nickname)){
    		nickname = "";
    	}
    	//设置标题
    	headerView.setTitle(String.format(getResources().getString(R.string.friend_circle_detail_title),nickname));
    	//设置头像
    	if(circleContent.getFace()!=null){
    		 ImageLoader.getInstance().displayImage(circleContent.getFace(), portraitView);
		}else{
			portraitView.setImageResource(R.drawable.portrait_bg);
		}
    	
    	nicknameView.setText(nickname);
    	publishTimeView.setText(circleContent.getCreate_time());
    	urls = circleContent.getImgList();
    	
    	// Row 0 is the post text (flag false), and each image URL adds one row after it (flag
    	// true), so two images give three rows.
    	List<Content> list = new ArrayList<Content>();
    	content = new Content(circleContent.getFullText(),false);
    	list.add(content);
    	if ((urls != null)&&(urls.size()>0)) {
    		for(String path : urls){
        		content = null;
            	content = new Content(path,true);
        		list.add(content);
    		}
    		content = null;
		}
    	
    	adapter = new CircleContentAdapter(this, list);
    	listView.setAdapter(adapter);
    	
    	listView.setOnItemClickListener(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Runs after the intent extra has been injected, so a saved copy takes precedence over the
    	// extra when the activity is recreated.
    	if ((savedInstanceState != null)&&(savedInstanceState.containsKey(FRIEND_CIRCLE_DETAIL_MODEL))) {
    		circleContent = (FriendCircleContentData) savedInstanceState
					.getSerializable(FRIEND_CIRCLE_DETAIL_MODEL);
		}
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	outState.putSerializable(FRIEND_CIRCLE_DETAIL_MODEL, circleContent);
    }
    
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Text rows are ignored; only image rows open the viewer.
		if (adapter.getItem(position).isImg()) {
			
			// The index comes from matching the row's URL, not from the row position: with urls
			// [a, b], tapping row 2 looks up b and opens index 1.
			imageBrower(positionInImageUrls(adapter.getItem(position).getDetails(), urls),urls);
		}
	}

	/**
	 * 打开图片查看器
	 *
	 * @param position
	 * @param urls2
	 */
	private void imageBrower(int position, List<String> urls2) {
		Intent intent = new Intent(FriendCircleDetailActivity.this,
				ImagePagerActivity.class);
		intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls2);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}
	
	/**
	 * Returns the index of the first entry equal to url, so a duplicate URL resolves to its first
	 * occurrence. A null or empty list, or an unmatched URL, gives -1.
	 */
	private int positionInImageUrls(String url,List<String> imgList){
    	if ((imgList == null)||(imgList.size()<1)) {
			return -1;
		}else {
			for(int i = 0 ; i < imgList.size() ; i++ ){
				if (imgList.get(i).equals(url)) {
					return i;
				}
			}
		}
    	return -1;
    }
}
