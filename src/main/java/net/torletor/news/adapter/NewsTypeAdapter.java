/*
 * Drives a two-type list in which position 0 is an auto-playing image carousel and every later
 * position is a news row bound from NewsInfo. It supplies layout, holder creation, view lookup and
 * binding for each type through the AbstractTypeBaseAdapter hooks. Carousel URLs and the matching
 * top news items are set separately through setImgUrlsAndTopNewsList, while the row data lives in
 * the base class's data list. A carousel tap looks up the tapped index in topNewsList and opens
 * DetailNewsActivity_ with that item. One AutoPlayManager is created the first time the carousel
 * binds with URLs, and later binds reuse it.
 */
package net.torletor.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.R;
import net.torletor.base.adapter.AbstractTypeBaseAdapter;
import net.torletor.base.adapter.TypeViewHolder;
import net.torletor.base.utils.LogUtils;
import net.torletor.news.activity.DetailNewsActivity_;
import net.torletor.news.model.NewsInfo;
import net.torletor.news.widget.NetworkImageIndicatorView;
import net.torletor.news.widget.RoundImageView;

public class NewsTypeAdapter extends
                AbstractTypeBaseAdapter<NewsInfo> implements com.panxw.android.imageindicator.ImageIndicatorView.OnItemClickListener{
        
        /**
         * Type values must stay in the range 0 to TYPE_COUNT - 1, because the ListView uses them
         * as indexes into its recycler.
         */
        private static final int TYPE_TOP = 0;
        private static final int TYPE_NEWS = 1;

        private static final int   TYPE_COUNT = 2;
        
        /*
         * 置顶的下标位置
         */
        private static final int   PLACE_TOP = 0;
        
        /**
         * This is created lazily on the first carousel bind that has URLs and never replaced. It
         * keeps driving the indicator view it was built with.
         */
        private com.panxw.android.imageindicator.AutoPlayManager manager;
        
        //滚动栏需要的图片网址
        private List<String>imgUrls;
        
        //滚动栏需要的内容数据
        private List<NewsInfo>topNewsList;

        public NewsTypeAdapter(Context context) {
                super(context);
        }
        
        @Override
        public void OnItemClick(View focusView, int pos) {
                // Taps that arrive before setImgUrlsAndTopNewsList has supplied the top news are
                // ignored.
                if (null == topNewsList) {
                    return;
                }
                // pos is the carousel page index, so imgUrls and topNewsList must line up entry by
                // entry. A pos past the end of topNewsList throws IndexOutOfBoundsException.
                NewsInfo data = topNewsList.get(pos);
                DetailNewsActivity_.intent(context).extra("newsInfo", data).start();
        }

        /**
         * Removes every element that equals one in older, then appends newer. Example: data
         * [a,b,c], older [a,b], newer [d,e] gives [c,d,e]. When data is null, the newer list
         * itself becomes the adapter's data.
         */
        public void deleteOldAndAddNewData(List<NewsInfo> older, List<NewsInfo> newer) {
                if (data != null) {
                    data.removeAll(older);
                    notifyDataSetChanged();
                    //更新数据
                    data.addAll(newer);
                }else{
                    data = newer;
                }
                
                notifyDataSetChanged();
        }

        @Override
        protected void displayItemView(TypeViewHolder holder,
                        NewsInfo data, int position, int type) {
                // Only news rows use the item; the carousel row ignores its data element and draws
                // from imgUrls instead.
                if (type == TYPE_NEWS) {
                	
                    NewsInfo para = getItem(position);

					if (null != para) {
                            ProfileHolder profileHolder = (ProfileHolder) holder;
                            // The first URL in img_arr is the thumbnail; with no images, the logo
                            // drawable is shown.
                            if (para.img_arr != null && para.img_arr.size()>0) {
                                ImageLoader.getInstance().displayImage(para.img_arr.get(0),
                                		profileHolder.icon);
                            } else {
                                profileHolder.icon.setImageResource(R.drawable.logo_new);
                            }

                            if (!TextUtils.isEmpty(para.title)) {
                            	profileHolder.title.setText(para.title);
                            } else {
                            	profileHolder.title.setText("");
                            }
                            // 需要显示HTML
                            if (!TextUtils.isEmpty(para.introtext)) {
                            	profileHolder.subtitle.setText(Html
                                                        .fromHtml(para.introtext));
                            } else {
                            	profileHolder.subtitle.setText("");
                            }

                            // Options are rebuilt per bind: the default head image while loading
                            // and on failure, memory and disk caching, and RGB_565 bitmaps.
                            if (!TextUtils.isEmpty(para.face)) {
                                    final DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .showImageOnLoading(R.drawable.user_portraitview_head_default)
                                    .showImageOnFail(R.drawable.user_portraitview_head_default)
                                    .cacheInMemory(true)
                                    .cacheOnDisk(true)
                                    .bitmapConfig(Bitmap.Config.RGB_565)
                                    .build();
                            	ImageLoader.getInstance().displayImage(
                            			para.face,profileHolder.avatar, options);
                            } else {
                            	profileHolder.avatar
                                                .setImageResource(R.drawable.user_portraitview_head_default);
                            }
                            
                            if (TextUtils.isEmpty(para.field)) {
                            	profileHolder.field.setText("");
                            }else{
                            	profileHolder.field.setText(para.field);
                            }
                            
                            if (TextUtils.isEmpty(para.nickname)) {
                            	profileHolder.nickname.setText("");
                            }else{
                            	profileHolder.nickname.setText(para.nickname);
                            }

                            if (!TextUtils.isEmpty(para.create_time)) {
                            	profileHolder.createTime.setText(para.create_time);
                            } else {
                            	profileHolder.createTime.setText("");
                            }

                            // The praise box shows good, the page-view box shows hit, and the
                            // comment button shows comment.
                            profileHolder.selectBox.setText(para.good);
                            profileHolder.followCheck.setText(para.hit);
                            profileHolder.actionButton.setText(para.comment);

                    }
                } else if (type == TYPE_TOP){
                    IndicatorHolder indicatorHolder = (IndicatorHolder)holder;
                    // The adapter itself handles carousel taps, through OnItemClick.
                    indicatorHolder.indicator.setOnItemClickListener(this);
                    // Until URLs are supplied, the carousel row stays empty. Once they are set,
                    // the indicator is laid out and shown again on every bind of row 0.
                    if(imgUrls != null){
                    	indicatorHolder.indicator.setupLayoutByImageUrl(imgUrls);
                    	indicatorHolder.indicator.show();
                        // The null check keeps a second auto-play loop from starting when row 0 is
                        // rebound, for example after notifyDataSetChanged. Both timing arguments
                        // are 3000.
                        if(manager == null){
                            manager = new com.panxw.android.imageindicator.AutoPlayManager(indicatorHolder.indicator);
                            manager.setBroadcastEnable(true);
                            manager.setBroadcastTimeIntevel(3000L, 3000L);
                            manager.loop();
                        }
                    }
                    
                }
        }

        @Override
        protected int getItemLayout(int pos, int type) {
                // Any type other than TYPE_NEWS, including unknown ones, gets the carousel layout.
                if (type == TYPE_NEWS) {
                        return R.layout.item_news;
                }else if(type == TYPE_TOP){
                    return R.layout.fragment_news_top_auto_play_layout;
                }
                return R.layout.fragment_news_top_auto_play_layout;
        }
        @Override
        public int getViewTypeCount() {
                return TYPE_COUNT;
        }
        @Override
        public int getItemViewType(int position) {
                // Only position 0 becomes the carousel, so the element at index 0 of data is never
                // drawn as a news row.
                if (position == PLACE_TOP) {
                        return TYPE_TOP;
                }
                return TYPE_NEWS;
        }
        @Override
        protected TypeViewHolder getViewHodler(int pos, int newsType) {
                // Every type other than TYPE_NEWS gets an IndicatorHolder, matching the layout
                // choice in getItemLayout.
                if (newsType == TYPE_NEWS) {
                        return new ProfileHolder();
                }
                return new IndicatorHolder();
        }
        @Override
        protected void initViewHolder(TypeViewHolder holder, View convertView, int pos,
                        int newsType) {
                // The IDs looked up here must exist in item_news, or the holder
                // fields stay null and displayItemView fails on them.
                if (newsType == TYPE_NEWS) {
                    ProfileHolder know = (ProfileHolder) holder;
                    know.icon = (ImageView) convertView.findViewById(R.id.newsIcon);
                    know.title = (TextView) convertView.findViewById(R.id.title);
                    know.subtitle = (TextView) convertView
                            .findViewById(R.id.content);
                    know.avatar = (RoundImageView) convertView
                            .findViewById(R.id.icon_writer);
                    know.nickname = (TextView) convertView
                            .findViewById(R.id.writer);
                    know.field = (TextView) convertView
                            .findViewById(R.id.writer_filed);
                    know.createTime = (TextView) convertView
                            .findViewById(R.id.date);
                    know.followCheck = (CheckBox) convertView
                            .findViewById(R.id.news_item_pageview_btn);
                    
                    know.selectBox = (CheckBox) convertView
                            .findViewById(R.id.praise_btn);
                    know.actionButton = (Button)convertView.findViewById(R.id.comment_btn);            
                }else if(newsType == 0){
                    LogUtils.error(NewsTypeAdapter.class.getSimpleName(), "init image holder");
                    IndicatorHolder indicator = (IndicatorHolder)holder;
                     // The indicator field must be set here, because displayItemView calls methods
                     // on it without a null check.
                     indicator.indicator = (NetworkImageIndicatorView)convertView.findViewById(R.id.indicator_view);
                }
        }
        
        /**
         * Both lists are kept by reference and should correspond index by index. The notify call
         * rebinds row 0 so the carousel picks up the new URLs.
         */
        public void setImgUrlsAndTopNewsList(List<String> urls,List<NewsInfo>topNewsList){
            this.imgUrls = urls;
            this.topNewsList = topNewsList;
            notifyDataSetChanged();
        }

}
