/*
 * Binds news items into a list with several row layouts: the constructor maps item types 1 to 4
 * onto four row layouts, and convert fills each row according to its type. Titles and summaries
 * are tinted by whether the item's id is in the read-id set fetched from NewsManager. markRead
 * grows that set and redraws the list, loadImage fetches thumbnails through Picasso at one fixed
 * size, and removeFavoriteItem drops a single row by id.
 */
package com.hm.iou.news.business.list.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hm.iou.logger.LogUtil;
import com.hm.iou.news.NewsManager;
import com.hm.iou.professional.R;
import com.hm.iou.tools.DensityUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.Set;

public class NewsListAdapter extends BaseMultiItemQuickAdapter<NewsItem, BaseViewHolder> {

    private Context context;
    private Set<Long> readNewsIds;
    /**
     * Thumbnail target size in pixels, converted from 114 by 72 dp in the constructor; every
     * loadImage call resizes to it.
     */
    private int imageWidth;
    private int imageHeight;

    public NewsListAdapter(Context context) {
        // Passes no initial list; rows arrive later through the base adapter's data methods.
        super(null);
        this.context = context;
        addItemType(1, R.layout.news_item_no_pics);
        addItemType(2, R.layout.news_item_one_pics);
        addItemType(3, R.layout.news_item_triple_pics);
        addItemType(4, R.layout.news_item_one_pics_demo);

        imageWidth = DensityUtils.dip2px(this.context, 114f);
        imageHeight = DensityUtils.dip2px(this.context, 72f);

        // Read state is fetched from NewsManager once, at construction; later reads are recorded
        // here through markRead.
        readNewsIds = NewsManager.getInstance().getReadNewsIds();
    }

    public void markRead(Long newsId) {
        readNewsIds.add(newsId);
        // Rebinds every row so the changed colours appear, since no row position is known here.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        // Type 4 rows use a fixed layout and get no item data bound.
        if (helper.getItemViewType() == 4) {
            return;
        }
        helper.setText(R.id.tv_news_title, item.getTitle());
        helper.setText(R.id.tv_news_source, item.getSource());
        helper.setVisible(R.id.tv_news_ad, item.isAd());
        helper.setText(R.id.tv_news_time, item.getTime());
        // Titles of read items take 0xFF9b9b9b and all others 0xFF111111.
        helper.setTextColor(R.id.tv_news_title, readNewsIds.contains(item.getId()) ? 0xFF9b9b9b : 0xFF111111);
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_news_content, item.getContent());
            // The summary colours run the other way: unread items get 0xFF9b9b9b and read items
            // 0xFFCFCFD6.
            helper.setTextColor(R.id.tv_news_content, !readNewsIds.contains(item.getId()) ? 0xFF9b9b9b : 0xFFCFCFD6);
        } else if (helper.getItemViewType() == 2) {
            helper.setText(R.id.tv_news_content, item.getContent());
            helper.setTextColor(R.id.tv_news_content, !readNewsIds.contains(item.getId()) ? 0xFF9b9b9b : 0xFFCFCFD6);
            // A one-picture item must carry at least one image URL, or this array access throws.
            loadImage((ImageView) helper.getView(R.id.iv_news_pic1), item.getImageUrls()[0]);
        } else if (helper.getItemViewType() == 3) {
            // Three-picture items need at least three URLs; indexes 0 to 2 fill the three image
            // views in order.
            loadImage((ImageView) helper.getView(R.id.iv_news_pic1), item.getImageUrls()[0]);
            loadImage((ImageView) helper.getView(R.id.iv_news_pic2), item.getImageUrls()[1]);
            loadImage((ImageView) helper.getView(R.id.iv_news_pic3), item.getImageUrls()[2]);
        }
    }

    private void loadImage(ImageView imageView, String url) {
        RequestCreator requestCreator = Picasso.get().load(url);
        // Decodes to the fixed 114x72 dp size; Picasso's centerCrop below needs this target size
        // to be set.
        requestCreator.resize(imageWidth, imageHeight);
        requestCreator.placeholder(R.drawable.uikit_bg_pic_loading_place);
        requestCreator.error(R.drawable.uikit_bg_pic_loading_error);
        // RGB_565 stores two bytes per pixel instead of four, halving thumbnail memory at the cost
        // of transparency.
        requestCreator.config(Bitmap.Config.RGB_565);
        requestCreator.centerCrop();
        requestCreator.into(imageView);
    }

    public void removeFavoriteItem(long id) {
        List<NewsItem> dataList = getData();
        int index = -1;
        if (dataList != null) {
            int position = -1;
            // Linear scan in which position tracks the loop index, so the first item with a
            // matching id gives the row to remove; a match in the third item yields index 2.
            for (NewsItem newsItem : dataList) {
                position++;
                if (newsItem.getId() == id) {
                    index = position;
                    break;
                }
            }
        }
        // When nothing matches, or there is no data, the list is left untouched.
        if (index != -1) {
            LogUtil.log("delete fav list, pos = %d", index);
            remove(index);
        }
    }

}
