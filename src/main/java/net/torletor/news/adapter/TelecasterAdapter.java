/*
 * Shows Telecaster items as rows through AbstractBaseAdapter by filling in the hooks it declares:
 * getItemLayout names the row layout, getViewHodler creates a TelecasterHolder, initViewHolder
 * finds its avatar, nickname and field views, and displayItemView fills them for one item.
 */
package net.torletor.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.torletor.base.adapter.AbstractBaseAdapter;
import net.torletor.base.adapter.ViewHolder;
import net.torletor.news.model.Telecaster;
import net.torletor.news.widget.RoundImageView;

public class TelecasterAdapter  extends AbstractBaseAdapter<Telecaster>{

    public TelecasterAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return 2130903140;
    }

    @Override
    protected ViewHolder getViewHodler() {
        return new TelecasterHolder();
    }

    @Override
    protected void initViewHolder(ViewHolder holder, View view) {
        // The cast holds only because getViewHodler always returns a TelecasterHolder.
        TelecasterHolder telecasterHolder=(TelecasterHolder) holder;
        telecasterHolder.faceView=(RoundImageView) view.findViewById(2131231140);
        telecasterHolder.nicknameView=(TextView) view.findViewById(2131231141);
        telecasterHolder.fieldView=(TextView) view.findViewById(2131231142);
    }

    @Override
    protected void displayItemView(ViewHolder holder, Telecaster telecaster) {
        // A null item returns early and writes nothing to the views.
        if (telecaster == null){
            return;
        }

        TelecasterHolder telecasterHolder=(TelecasterHolder) holder;

        if (telecaster.face != null)
        {
            // Rebuilt on every bind: same drawable while loading and on failure, caching in memory
            // and on disk, RGB_565 decoding.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(2130837684)
                    .showImageOnFail(2130837684)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(
                    telecaster.face, telecasterHolder.faceView, options);
        }else
        {
        	telecasterHolder.faceView.setImageResource(2130837684);
        }
        // Missing text is written as empty so a reused row drops the previous item's field and
        // nickname; present text is trimmed.
        if(telecaster.field!=null)
        {
        	telecasterHolder.fieldView.setText(telecaster.field.trim());
        }else
        {
        	telecasterHolder.fieldView.setText("");
        }
        if(telecaster.nickname!=null)
        {
        	telecasterHolder.nicknameView.setText(telecaster.nickname.trim());
        }else
        {
        	telecasterHolder.nicknameView.setText("");
        }
        
    }
}
