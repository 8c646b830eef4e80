/*
 * Background picker with a horizontal strip of background groups and a paged grid of the chosen
 * group's backgrounds, with a dot indicator. The constructor inflates its layout into itself,
 * refreshes the "bgpics" disk resources, builds a BgGroupManager from them, fills the strip once
 * and shows group 0 in the pager. Tapping a group rebuilds the pager for that index. Taps on a
 * background or on either back view go to the OnBgChangedListener. dispose clears the shared disk
 * list and drops the views and adapters.
 */
package com.example.intex_pc.galleryapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.example.intex_pc.galleryapp.CirclePageIndicator;
import com.example.intex_pc.galleryapp.FragmentActivityTemplate;
import com.example.intex_pc.galleryapp.PageIndicator;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.SysConfig;
import com.example.intex_pc.galleryapp.bg.BgGroupManager;
import com.example.intex_pc.galleryapp.bg.BgPagerAdapter;
import com.example.intex_pc.galleryapp.bg.BgSelectGridFragment;
import com.example.intex_pc.galleryapp.manager.MaterialResDiskManager;
import com.example.intex_pc.galleryapp.wb.WBHorizontalListView;
import com.example.intex_pc.galleryapp.wb.WBManager;
import com.example.intex_pc.galleryapp.wb.WBRes;
import com.example.intex_pc.galleryapp.wb.WBScrollBarArrayAdapter;

public class ViewbgBar extends FrameLayout implements AdapterView.OnItemClickListener{
	
	boolean isInPadMode =false;
	
	/**
	 * Host callbacks; resourceChanged carries the background the user tapped.
	 */
	public interface OnBgChangedListener
	{
		void backOnClick();
		void moreOnClick();
		void resourceChanged(WBRes res,String nowUsingThemeId);
	}
	private WBHorizontalListView toolView;
	WBScrollBarArrayAdapter scrollBarAdapter;	
	ViewPager mPager;
	PageIndicator mIndicator;
	
	BgGroupManager bgGroupManager;
	BgPagerAdapter mBgAdapter;
	View vBack;
	private OnBgChangedListener mListener;

	public ViewbgBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		((LayoutInflater)getContext().getSystemService( 
				Context.LAYOUT_INFLATER_SERVICE)).inflate( 
						R.layout.view_selector_bg, this, true);
		
		// Read once here; nothing in this class changes it later.
		isInPadMode = SysConfig.isPadScreenMode(getContext());
		
		mPager = (ViewPager) findViewById(R.id.pager);
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		
		// Disk resources are refreshed before getDisRess is read below, so the group manager sees
		// the current set.
		MaterialResDiskManager.UpdateDiskMaterialRes(getContext(), "bgpics");
		
		bgGroupManager = new BgGroupManager(context, 0,MaterialResDiskManager.getDisRess("bgpics"));
		
		toolView = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
		toolView.setOnItemClickListener(this);
		
		vBack = findViewById(R.id.vBack);
		vBack.setOnClickListener(new BgBarBackClickListener());
		findViewById(R.id.image_back).setOnClickListener(new BgBarImageBackClickListener());
		MaterialResDiskManager.isNotDownload("bgpics");
		
		// Both calls need toolView, mPager and mIndicator found above; the strip is filled first
		// and then group 0 fills the pager.
		setStickerGroupAdapter(bgGroupManager);
		setStickerAdapter(0);
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		((WBScrollBarArrayAdapter)toolView.getAdapter()).setSelectPosition(position);
		setStickerAdapter(position);
	}
	
	private FragmentActivityTemplate getMyContext()
	{
		// The hosting context must be a FragmentActivityTemplate; BgPagerAdapter needs its support
		// fragment manager, and any other context makes this cast throw.
		return (FragmentActivityTemplate) getContext();
	}
	
	public void dispose()
	{
		// Clears the list held by MaterialResDiskManager, which the constructor filled for
		// "bgpics".
		MaterialResDiskManager.clearList();
		mListener = null;
		mIndicator = null;
		vBack = null;
		if (toolView != null) {
			toolView.setAdapter(null);
			toolView = null;
		}
		if (mPager != null) {
			mPager.setAdapter(null);
			mPager = null;
		}
		// The strip adapter is disposed as well as dropped, so it can release what it holds.
		if (scrollBarAdapter != null) {
			scrollBarAdapter.dispose();
		}
		scrollBarAdapter = null;
		bgGroupManager = null;
		if (mBgAdapter != null) {
			mBgAdapter.setOnBgItemClickListener(null);
			mBgAdapter.clearAll();
			mBgAdapter = null;
		}
	}

	private void setStickerGroupAdapter(WBManager pManager){
		// The strip is built only on the first call; later calls keep the existing adapter.
		if (scrollBarAdapter == null) {
			int nCnt = pManager.getCount();
			WBRes[] ress = new WBRes[nCnt];
			for (int i = 0; i < nCnt; i++) {
				ress[i] = pManager.getRes(i);
			}
			scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(), ress);
			// Sizes passed to the adapter for each strip item.
			scrollBarAdapter.setImageBorderViewLayout(50, 50, 42);
			toolView.setAdapter(scrollBarAdapter);
			toolView.setOnItemClickListener(this);
		}
	}

	private void setStickerAdapter(int pIndex){
		// The previous pager adapter loses its click callback and is cleared, so its pages no
		// longer report into this view.
		if(mBgAdapter != null){
			mBgAdapter.setOnBgItemClickListener(null);
			mBgAdapter.clearAll();
			mBgAdapter = null;
		}
		mBgAdapter = new BgPagerAdapter(getMyContext().getSupportFragmentManager(),getMyContext(),pIndex);
		
		mBgAdapter.setOnBgItemClickListener(new OnTemplateItemClick());
		mPager.setAdapter(mBgAdapter);
		// Rebinds the indicator to the new adapter and moves it to the first page of the chosen
		// group.
		mIndicator.setViewPager(mPager);
		mIndicator.setCurrentItem(0);
		mIndicator.notifyDataSetChanged();
	}
	
	public void setBgOnClickListener(OnBgChangedListener mListener)
	{
		// Replaces the listener; null silences every callback, since each handler checks for null
		// first.
		this.mListener = mListener;
	}
	
	
	public class OnTemplateItemClick implements BgSelectGridFragment.OnBgIconItemClickListener
	{
		@Override
		public void onTemplateIconItemClick(WBRes resource, int index) {
			if (mListener != null) {
				mListener.resourceChanged(resource, "");
			}
		}
		
	}
	
	
	class BgBarBackClickListener implements OnClickListener
	{

		@Override
		public void onClick(View v) {
			// Both back views report the same backOnClick event.
			if (mListener != null) {
				mListener.backOnClick();
			}
			
		}
		
	}
	class BgBarImageBackClickListener implements OnClickListener
	{

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.backOnClick();
			}
			
		}
		
	}
	class BgBarMoreClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v) {
			// Reports a moreOnClick event to the listener, if one is set.
			if (mListener != null) {
				mListener.moreOnClick();
			}
			
		}
		
	}
	
	class BgBarMoreButtonClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.moreOnClick();
			}
			
		}
		
	}
	
	public void withPadScreenAdapter()
	{
	}
	
	
	
}
