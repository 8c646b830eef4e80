/*
 * Shows a horizontal list of gradients from GradientManager through GradientAdapter, with a close
 * control, and passes the user's choices to one registered listener. Picking an item stores its
 * position, restores that gradient's original orientation and reports it as a press. Two inner
 * listeners handle a seek bar, whose progress is shifted by 180 before it is reported, and an
 * orientation button that moves the gradient at the stored position to the next of eight
 * directions. dispose releases the adapter's bitmaps and drops the adapter.
 */
package com.example.intex_pc.galleryapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.example.intex_pc.galleryapp.wb.GradientRes;
import com.example.intex_pc.galleryapp.wb.WBHorizontalListView;
import com.example.intex_pc.galleryapp.wb.WBRes;

public class GradientBarView extends FrameLayout implements
		AdapterView.OnItemClickListener {
	View vScrollclose;

	private WBHorizontalListView toolView;

	private GradientManager gradientManager;
	private Context mContext;
	private OnGradientBgChangedListener mListener;

	/**
	 * Index of the last picked item; the orientation listener reads its gradient from
	 * gradientManager at this index.
	 */
	private int mPos = 0;
	/**
	 * Set when a pick is reported, so that the next seek bar change is dropped instead of being
	 * sent as a new value.
	 */
	private boolean isInitBg = false;

	private ImageView rotate_gradient;
	private GradientAdapter adapter;

	public GradientBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.collage_view_selector_gradient,this, true);
		gradientManager = new GradientManager(getContext());
		toolView = (WBHorizontalListView) findViewById(R.id.horizontalGradientListView);
		adapter = new GradientAdapter(mContext, gradientManager.getList());
		toolView.setAdapter(adapter);
		toolView.setOnItemClickListener(this);

		vScrollclose = findViewById(R.id.vScrollclose);
		vScrollclose.setOnClickListener(new GradientBackClickListener());
	}

	public void setOnGradientBgChangedListener(
			OnGradientBgChangedListener listener) {
		this.mListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int pos,
			long arg3) {
		// The adapter is null after dispose, so clicks then change nothing.
		if (adapter != null) {
			WBRes res = adapter.getItem(pos);
			mPos = pos;
			if(res != null) {
				GradientRes gradientRes = (GradientRes) res;

				// reset the rotation on every selection
				gradientRes.setOrientation(gradientRes.getOriginalOriention());
				// With no listener set, isInitBg stays unchanged and the pick is only stored.
				if (mListener != null) {
					isInitBg = true;
					mListener.onGradientResourceChangedByPressItem(res);
				}
			}
		}

	}

	/**
	 * After this the adapter is null and item clicks are ignored; the adapter's list is emptied
	 * and its bitmaps recycled.
	 */
	public void dispose() {
		if (adapter != null) {
			adapter.clearAll();
		}
		adapter = null;
	}

	public interface OnGradientBgChangedListener {
		public void onGradientBackOnClick();

		public void onGradientResourceChangedByPressItem(WBRes res);

		public void onGradientSeekbarChanged(float k);

		public void onGradientResourceChanged(WBRes res);
	}

	class GradientBackClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onGradientBackOnClick();
			}
		}
	}

	class GradientSeekBarListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
			if (mListener == null) {
				return;
			}
			// The first change after a reported pick clears the flag and is swallowed; later
			// changes go through.
			if (isInitBg) {
				isInitBg = false;
				return;
			}
			// Shifts 0..360 progress to an angle around zero, for example 200 becomes 20 and 0
			// becomes -180.
			mListener.onGradientSeekbarChanged(progress - 180);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	class GradientOrientationClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// A manager is created here if none exists, so getRes always has one to call.
			if (gradientManager == null) {
				gradientManager = new GradientManager(mContext);
			}

			WBRes res = gradientManager.getRes(mPos);
			if (res != null) {
				GradientRes gradientRes = (GradientRes) res;
				// step to the next of the eight gradient orientations
				GradientDrawable.Orientation orientation = gradientRes
						.getOriention();
				// Worked example: TOP_BOTTOM becomes TL_BR; after RIGHT_LEFT the cycle returns to
				// TR_BL, and all eight orientations are covered.
				if (orientation == GradientDrawable.Orientation.TR_BL) {
					orientation = GradientDrawable.Orientation.TOP_BOTTOM;
				} else if (orientation == GradientDrawable.Orientation.TOP_BOTTOM) {
					orientation = GradientDrawable.Orientation.TL_BR;
				} else if (orientation == GradientDrawable.Orientation.TL_BR) {
					orientation = GradientDrawable.Orientation.LEFT_RIGHT;
				} else if (orientation == GradientDrawable.Orientation.LEFT_RIGHT) {
					orientation = GradientDrawable.Orientation.BL_TR;
				} else if (orientation == GradientDrawable.Orientation.BL_TR) {
					orientation = GradientDrawable.Orientation.BOTTOM_TOP;
				} else if (orientation == GradientDrawable.Orientation.BOTTOM_TOP) {
					orientation = GradientDrawable.Orientation.BR_TL;
				} else if (orientation == GradientDrawable.Orientation.BR_TL) {
					orientation = GradientDrawable.Orientation.RIGHT_LEFT;
				} else if (orientation == GradientDrawable.Orientation.RIGHT_LEFT) {
					orientation = GradientDrawable.Orientation.TR_BL;
				}
				gradientRes.setOrientation(orientation);
				if (mListener != null) {
					// A rotation is reported through onGradientResourceChanged, not the press
					// callback used for picks.
					mListener.onGradientResourceChanged(res);
				}
			}
		}
	}
}
