/*
 * Shows a horizontally paged banner of tag images with a page indicator and a close button, all
 * found in the inflated layout. The children are looked up in onFinishInflate, so the view must be
 * built from XML before setData is called. setData registers a page factory with the pager, which
 * builds one clickable image per TagBean, and finishing a scroll moves the indicator to the new
 * page. Image size comes from adWidth or the screen width, divided by the mScale ratio.
 */
package com.lorretix.apps.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.lorretix.apps.biz.main.find.model.TagBean;
import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.home.R;

import java.util.List;

public class ExtendTagView extends FrameLayout{

	private ScrollPager<TagBean> mPager;
	private PagerControl mControl;
	private OnItemClickListener mOnItemClickListener;
	private ImageView adClose;
	/**
	 * Width-to-height ratio of each banner image.
	 */
	private float mScale=2.416f;
	private Context mContext;
	private LorretixBitmapCache mBitmapCache;
	private int adWidth;

	public ExtendTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
	}
	
	public void onFinishInflate(){
		super.onFinishInflate();
		init(mContext);
	}
	
	private void init(Context context){
		mPager = (ScrollPager<TagBean>) findViewById(R.id.pager);
		mPager.addOnScrollListener(mScrollListener);
		mControl = (PagerControl) findViewById(R.id.pager_indicator);
		mControl.lazyInit(1);
		adClose=(ImageView) findViewById(R.id.home_banner_hide);
		mBitmapCache=LorretixBitmapCache.create(context);
	}

	ScrollPager.OnCreateChildView<TagBean> mCreateChildView = new ScrollPager.OnCreateChildView<TagBean>() {

		@Override
		public View createChildView(TagBean extendTagBean) {
			return createItemView(extendTagBean);
		}

	};

	ScrollPager.OnScrollListener mScrollListener = new ScrollPager.OnScrollListener() {

		@Override
		public void onScroll(int scrollX) {
		}

		@Override
		public void onViewScrollFinished(int currentPage) {
			mControl.setCurrentPager(currentPage);
		}

	};

	private View createItemView(final TagBean extendTagBean) {

		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		int scrW = wm.getDefaultDisplay().getWidth();
		LinearLayout layout = new LinearLayout(mContext);
		// A positive adWidth wins over the screen width. The height is width / mScale, so a 1080
		// px screen at the default 2.416 gives 447 px.
		int width=adWidth>0?adWidth:scrW;
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				width,(int) (width/mScale));
		p.gravity = Gravity.CENTER;
		ImageView imageView = new ImageView(mContext);
		imageView.setLayoutParams(p);
		imageView.setScaleType(ScaleType.CENTER_CROP);
		imageView.setImageResource(R.drawable.ads_empty_bg);
		mBitmapCache.display(imageView,extendTagBean.getBgPic());
		imageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mOnItemClickListener != null){
					// Reports the pager's current page as the position, not an index taken from
					// the item.
					mOnItemClickListener.onItemClick(v, mPager.getCurrentPage(), extendTagBean);
				}
			
			}
		});
	    // This view's own layout params object is reused for the page, and its width is set to the
	    // image width.
	    ViewGroup.LayoutParams gp=this.getLayoutParams();
	    gp.width=width;
	    layout.setLayoutParams(gp);
		layout.addView(imageView);
		return layout;
	}
	public void setData(List<TagBean> data){
		// The child factory is registered before the pager gets the data, and the indicator count
		// is read from the pager's children afterwards.
		mPager.addOnCreateChildView(mCreateChildView);
		mPager.setData(data);
		mControl.setPagesIndicatorType(mPager.getChildCount());
		turnON();
		// The indicator is hidden for zero or one item, as there is nothing to page between.
		if(data.isEmpty() || data.size()==1){
			mControl.setVisibility(GONE);
		}else{
			mControl.setVisibility(VISIBLE);
		}
	}
	public void clearData(){
		mPager.removeAllViews();
		mControl.setPagesIndicatorType(0);
		}
	public void setScale(float scale){
		mScale=scale;
    }
	
	public void setWidth(int width){
		// Zero or negative widths are ignored, which leaves the screen width as the fallback.
		if(width>0){
			adWidth=width;
		}
	}
	
	public void setVisible(int visible){
		boolean adVisiable;
		// Only View.VISIBLE shows the view. Any other value hides it with GONE.
		if(visible==View.VISIBLE){
			adVisiable=true;
		}else{
			adVisiable=false;
		}
		if(adVisiable){
            turnON();
		}else{
			turnOFF();
		}
	}
	
	public void turnOFF(){
		setVisibility(View.GONE);
	}
	public void turnON(){
		setVisibility(View.VISIBLE);
	}

	public void setControlEnable(boolean enable){
		if(enable){
			mControl.setVisibility(View.VISIBLE);
		}else{
			mControl.setVisibility(View.GONE);
		}
	}
	
	public void setCancelable(boolean cancelable){
		if(cancelable){
			adClose.setVisibility(View.VISIBLE);
		}else{
			adClose.setVisibility(View.GONE);
		}
	}
	
	public void setCancelClickListener(OnClickListener onClickListener){
		// A null listener is ignored, so an existing listener cannot be cleared this way.
		if(onClickListener != null){
			adClose.setOnClickListener(onClickListener);
		}
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		// Null is ignored here too, keeping any earlier listener.
		if (onItemClickListener != null) {
			mOnItemClickListener = onItemClickListener;
		}
	}
	
	public interface OnItemClickListener {
		public void onItemClick(View view, int pos, TagBean extendTagBean);
	}
	
}
