/*
 * Feeds a list of gradient resources to a list view, and each cell shows its gradient as a rounded
 * background behind the reset icon. Each cell's height is set to 50dp converted to pixels. The
 * icon square is a sixth of the screen width less 30dp, capped at that height less 8dp. Each
 * holder made in getView is kept in holderList so that clearAll can recycle every bitmap the
 * adapter decoded, and after clearAll the list is null and getCount returns 0.
 */
package com.example.intex_pc.galleryapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.example.intex_pc.galleryapp.wb.GradientRes;
import com.example.intex_pc.galleryapp.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

public class GradientAdapter extends BaseAdapter {
	private Context mContext;
	private List<WBRes> mList = new ArrayList<WBRes>();
	/**
	 * Holds every holder ever created, not only the visible ones, so clearAll can reach them all.
	 */
	private List<SelectViewHolder> holderList = new ArrayList<SelectViewHolder>();
	/**
	 * Cell height in pixels, computed once from 50dp in the constructor.
	 */
	int actualHeight;

	public GradientAdapter(Context context, List<WBRes> list) {
		this.mContext = context;
		this.mList = list;
		this.actualHeight = ScreenInfoUtil.dip2px(context, 50);
	}

	@Override
	public int getCount() {
		// The list is null after clearAll, so reporting 0 keeps the list view from asking for
		// items.
		if (this.mList == null) {
			return 0;
		}
		return this.mList.size();
	}

	@Override
	public WBRes getItem(int position) {
		// After clearAll the list is null and this throws NullPointerException, as does getView.
		return this.mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clearAll() {
		if (mList != null) {
            mList.clear();
			mList = null;
		}

		// For each holder, the bitmap behind its image drawable and its own decoded icon are
		// recycled; the isRecycled checks keep a bitmap that is both from being recycled twice.
		for (int i = 0; i < holderList.size(); i++) {
			SelectViewHolder holder = holderList.get(i);
			BitmapDrawable bd = (BitmapDrawable) holder.img_icon.getDrawable();
			if (bd != null) {
				holder.img_icon.setBackgroundResource(0);
				bd.setCallback(null);
				Bitmap bitmap = bd.getBitmap();
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}

			holder.img_icon.setImageBitmap(null);
			if (holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
				holder.iconBitmap.recycle();
			}
			holder.iconBitmap = null;
		}
		holderList.clear();
	}

	public final class SelectViewHolder {
		public BorderImageView img_icon;
		public Bitmap iconBitmap;
		public View frameLayout;
	}

	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectViewHolder holder = null;
		// A new cell is inflated and its holder registered; a reused cell instead drops and
		// recycles its previous icon before being bound again.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.collage_view_gradient_icon_item, parent, false);
			holder = new SelectViewHolder();
			holder.img_icon = (BorderImageView) convertView.findViewById(R.id.img_icon);
			holder.img_icon.setCircleState(true);
			holder.img_icon.setRadius(20);
			holder.frameLayout = convertView.findViewById(R.id.FrameLayout1);
			convertView.setTag(holder);
			holderList.add(holder);
		} else {
			holder = (SelectViewHolder) convertView.getTag();
			holder.img_icon.setImageBitmap(null);
			if (holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
				holder.iconBitmap.recycle();
			}
			holder.iconBitmap = null;
		}
		WBRes res = this.mList.get(position);
		holder.frameLayout.getLayoutParams().height = this.actualHeight;
		GradientRes gradientRes = (GradientRes) res;
		if (holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
			holder.iconBitmap.recycle();
		}
		// six icons per screen width, capped to fit the item height
		int width = ScreenInfoUtil.dip2px(mContext, ScreenInfoUtil.screenWidthDp(mContext) - 30) / 6;
		// Worked example: if the converted width is 660px the icon gets 110px; with actualHeight
		// 100px and 8dp equal to 16px, the cap is 84px, so width becomes 84.
		if (width > actualHeight - ScreenInfoUtil.dip2px(mContext, 8)) {
			width = actualHeight - ScreenInfoUtil.dip2px(mContext, 8);
		}

		RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) holder.img_icon.getLayoutParams();
		if (lParams == null) {
			lParams = new RelativeLayout.LayoutParams(width, width);
		} else {
			lParams.width = width;
			lParams.height = width;
		}

		// lParams is the icon's own params object when it has one, so this resizes the icon and
		// also gives the whole cell the same square size.
		convertView.setLayoutParams(lParams);
		holder.img_icon.setImageBitmap(null);
		Log.e("  lParams.width",""+convertView.getWidth());
		Log.e("lParams.height",""+convertView.getHeight());
		Drawable shapeDrawable = gradientRes.getGradientDrawable();
		shapeDrawable.setBounds(0, 0, holder.img_icon.getWidth(), holder.img_icon.getHeight());
		Drawable.ConstantState constantState = shapeDrawable.getConstantState();
		// A new drawable is built from the gradient's constant state, and it is this one that gets
		// the corner radius of 20px.
		GradientDrawable drawable = (GradientDrawable) constantState.newDrawable();
		recycleDrawable(shapeDrawable);
		drawable.setCornerRadius(20);
		// setBackground exists from API 16; this branch uses it only above that level and falls
		// back to the deprecated call otherwise.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			holder.img_icon.setBackground(drawable);
		} else {
			holder.img_icon.setBackgroundDrawable(drawable);
		}
		// The icon is decoded for this holder, since clearAll recycles it and the copy that the
		// resources cache is shared by the whole app.
		holder.iconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.reset);
		holder.img_icon.setImageBitmap(holder.iconBitmap);
		holder.img_icon.invalidate();
		Log.e("gradient..position:", "" + position);

		return convertView;
	}

	/**
	 * Only bitmaps inside a BitmapDrawable are recycled; any other drawable, such as a gradient,
	 * is left untouched.
	 */
	public void recycleDrawable(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

}
