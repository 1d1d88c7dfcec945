/*
 * Grid adapter whose items are drawable resource ids. Each cell inflates item_menu_more and loads
 * its id into the image view, passing the same id as both of ImageLoader's id arguments.
 */
package com.quaralix.eludriver.menumore;

import android.app.Activity;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.MenuMoreItemBinding;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;
import com.zalnonix.utils.image.ImageLoader;

public class MenuMoreAdapter extends BaseRecyclerViewAdapter<Integer> {

    /**
     * Used for image loading and resource lookup in each bound cell.
     */
    Activity activity;

    public MenuMoreAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuMoreViewHolder(parent, R.layout.item_menu_more);
    }

    class MenuMoreViewHolder extends BaseRecylerViewHolder<Integer, MenuMoreItemBinding>{

        public MenuMoreViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        protected void onBindData(int position, Integer item) {
            // getResourceEntryName below throws Resources.NotFoundException if an item is not a
            // valid resource id.
            ImageLoader.showImageView(activity,item,item,binding.imageView);
            // the icon's resource name, so the start command's steps can click it
            binding.imageView.setContentDescription(activity.getResources().getResourceEntryName(item));
        }
    }
}
