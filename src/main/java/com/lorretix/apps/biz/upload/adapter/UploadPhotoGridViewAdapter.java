/*
 * The add cell is the one position past the end of the list. getItem answers null there, and
 * getView treats any null item as the add cell. Each thumbnail is decoded once per path at the
 * cell size and kept in a map for the adapter's life.
 */
package com.lorretix.apps.biz.upload.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorretix.apps.biz.upload.model.UploadPhotoInfo;
import com.lorretix.apps.comm.util.ImageUtils;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.home.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the photos chosen for upload as thumbnails, followed by an "add" cell while fewer than
 * nine are chosen. It reads the activity's own list, so the activity only calls
 * notifyDataSetChanged after changing it.
 */
public class UploadPhotoGridViewAdapter extends BaseAdapter {

	/** UploadPhotoActivity keeps at most nine photos; at that count the add cell is left out. */
	public static final int MAX_PHOTO_COUNT = 9;

	/** Thumbnail edge in dip, the cell height in upload_photo_item. */
	private static final int THUMBNAIL_DIP = 80;

	private LayoutInflater mInflater = null;

	private List<UploadPhotoInfo> mList = null;

	/**
	 * Cell edge in pixels, so thumbnails are decoded no larger than they are drawn; for example,
	 * 80 dip at density 3 gives 240.
	 */
	private int mThumbnailSize = 0;

	/** Decoded thumbnails by file path, so a redraw of the grid does not decode the files again. */
	private Map<String, Bitmap> mThumbnails = new HashMap<String, Bitmap>();

	public UploadPhotoGridViewAdapter(Context context, List<UploadPhotoInfo> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
		mThumbnailSize = LorretixUtil.dip2px(context, THUMBNAIL_DIP);
	}

	@Override
	public int getCount() {
		// Example: 3 photos give 4 cells, the last one being add; 9 photos give exactly 9 cells,
		// so there is no add cell.
		int size = mList.size();
		return size < MAX_PHOTO_COUNT ? size + 1 : size;
	}

	/**
	 * Returns the photo at the position, or null for the add cell. The upload task removes photos
	 * on a background thread, so the list may have shrunk since getCount.
	 */
	@Override
	public UploadPhotoInfo getItem(int position) {
		try {
			// The size check covers the add cell. The catch covers a list that another thread
			// shrank between the check and get, and that cell is then drawn as add too.
			return position < mList.size() ? mList.get(position) : null;
		} catch (IndexOutOfBoundsException e) {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.upload_photo_item, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.upload_photo_item_image);
		UploadPhotoInfo info = getItem(position);
		if (info == null) {
			image.setImageResource(R.drawable.add_photo);
		} else {
			String path = info.getFilePath();
			Bitmap thumbnail = mThumbnails.get(path);
			if (thumbnail == null) {
				// A failed decode is not stored, so it is tried again on every redraw of that
				// cell.
				thumbnail = ImageUtils.getBitmap(path, mThumbnailSize, mThumbnailSize);
				if (thumbnail != null) {
					mThumbnails.put(path, thumbnail);
				}
			}
			// An unreadable file leaves the cell empty.
			image.setImageBitmap(thumbnail);
		}
		return convertView;
	}
}
