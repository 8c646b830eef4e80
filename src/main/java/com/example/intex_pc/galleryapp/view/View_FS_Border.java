/*
 * Shows frame-border resources in a horizontal list and reports choices to an
 * OnBorderItemClickListener. The three-argument constructor stores the border type and calls
 * initView, which builds a FrameBorderManager, copies its resources into a WBScrollBarArrayAdapter
 * and attaches the click handler. A tap marks the item selected and forwards it as a
 * FrameBorderRes. Cancel disposes the view before notifying the listener, and once disposed the
 * adapter is null, so later taps are ignored.
 */
package com.example.intex_pc.galleryapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.example.intex_pc.galleryapp.FrameBorderRes;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.manager.FrameBorderManager;
import com.example.intex_pc.galleryapp.wb.WBHorizontalListView;
import com.example.intex_pc.galleryapp.wb.WBRes;
import com.example.intex_pc.galleryapp.wb.WBScrollBarArrayAdapter;

/**
 * 边框列表
 */
public class View_FS_Border extends View_Group {
	private WBHorizontalListView mHorizontalListView;
	private FrameBorderManager mFrmBorderManager;
	private FrameBorderRes.BorderType mBorderType;
	private WBScrollBarArrayAdapter mFrmBorderAdapter;
	
	/**
	 * Callbacks to the host; onCancelClick arrives only after this view has released its list and
	 * adapter.
	 */
	public interface OnBorderItemClickListener{
		void onBorderItemClick(FrameBorderRes borderRes);
		void onCancelClick();
	}
	
	private OnBorderItemClickListener mOnBorderItemClickListener; 
	public View_FS_Border(Context context, int layoutViewID,
			FrameBorderRes.BorderType borderType) {
		this(context, null);
		// The border type has to be stored before initView runs, because initView reads it to pick
		// the manager constructor.
		mBorderType = borderType;
		initView();
	}
	
	public View_FS_Border(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initView()
	{
		mHorizontalListView = (WBHorizontalListView)findViewById(R.id.horizontalListView1);
		// A manager is created only if none exists; a null border type falls back to the
		// one-argument constructor.
		if (mFrmBorderManager == null) {
			if (mBorderType == null) {
				mFrmBorderManager = new FrameBorderManager(getContext());
			} else {
				mFrmBorderManager = new FrameBorderManager(getContext(), mBorderType);
			}
		}
		
		// Copies entries 0 to count-1 into the array the adapter shows; a count of zero gives an
		// empty list.
		int nCnt = mFrmBorderManager.getCount();
		WBRes[] ress = new WBRes[nCnt];
		for (int i = 0; i < nCnt; i++) {
			ress[i] = mFrmBorderManager.getRes(i);
		}
		
		// Any earlier adapter is disposed before it is replaced.
		if (mFrmBorderAdapter != null) {
			mFrmBorderAdapter.dispose();
		}
		mFrmBorderAdapter = null;
		mFrmBorderAdapter = new WBScrollBarArrayAdapter(getContext(), ress);
		mFrmBorderAdapter.setImageBorderViewLayout(70, 60, 60);
		mHorizontalListView.setAdapter(mFrmBorderAdapter);
		mHorizontalListView.setOnItemClickListener(new BorderItemClickListener());
	}
	
	@Override
	protected void onCancelClick() {
		// Released first, so the listener sees the view already torn down.
		dispose();
		if (mOnBorderItemClickListener != null) {
			mOnBorderItemClickListener.onCancelClick();
		}
	}
	
	public void dispose()
	{
		if (mFrmBorderManager != null ) {
			mFrmBorderManager = null;
		}
		if (mHorizontalListView!= null) {
			mHorizontalListView.setAdapter(null);
			mHorizontalListView = null;
		}
		if (mFrmBorderAdapter != null ) {
			mFrmBorderAdapter.dispose();
			mFrmBorderAdapter = null;
		}
	}
	
	class BorderItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// Returns early when the view was disposed (adapter null), the list is empty or the
			// position is negative.
			if (mFrmBorderAdapter == null || mFrmBorderAdapter.getCount() <= 0) {
				return;
			}
			if (position < 0) {
				return;
			}
			mFrmBorderAdapter.setSelectPosition(position);
			// Assumes every item the manager supplies is a FrameBorderRes, otherwise this cast
			// throws.
			FrameBorderRes borderRes = (FrameBorderRes) mFrmBorderAdapter.getItem(position);
			if (mOnBorderItemClickListener != null) {
				mOnBorderItemClickListener.onBorderItemClick(borderRes);
			}
		}
	}
	
	public void setOnBorderItemClickListener(OnBorderItemClickListener pListener)
	{
		// A null argument is ignored, so a listener once set cannot be cleared here.
		if (pListener != null) {
			mOnBorderItemClickListener = pListener;
		}
	}
}
