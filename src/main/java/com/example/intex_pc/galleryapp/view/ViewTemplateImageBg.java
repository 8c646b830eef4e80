/*
 * Shows a horizontal strip of background images taken from a manager and reports the picked image,
 * or a cancel, to a host listener. The constructor inflates the layout and wires the back area.
 * setBgImageManager must be called to fill the strip. A tap marks that position in the adapter and
 * passes the manager's resource at the same index to the listener. dispose drops the manager, the
 * list and the adapter.
 */
package com.example.intex_pc.galleryapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.wb.WBHorizontalListView;
import com.example.intex_pc.galleryapp.wb.WBManager;
import com.example.intex_pc.galleryapp.wb.WBRes;
import com.example.intex_pc.galleryapp.wb.WBScrollBarArrayAdapter;

public class ViewTemplateImageBg extends FrameLayout implements AdapterView.OnItemClickListener{
	
	/**
	 * The change callback receives null when no manager is set. The cancel callback fires from the
	 * back area.
	 */
	public interface OnTemplateImageBgSeletorListener {
		public void onTemplateImagBgChange(WBRes res);
		public void onTemplateImageBgCancel();
	}

	private WBHorizontalListView mFrameList;
	private View ly_back;
	
	private OnTemplateImageBgSeletorListener mListener;
	
	private WBManager mManager;
	WBScrollBarArrayAdapter scrollBarAdapter;
	
	
	public ViewTemplateImageBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater infl = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		infl.inflate(R.layout.view_template_imgbg, this, true);
		
		mFrameList = (WBHorizontalListView) findViewById(R.id.imgbgList);
		
		ly_back = findViewById(R.id.ly_back);
		ly_back.setOnClickListener(new CancelClickListener());
	}
	
	public void setOnTemplateImageBgSeletorListener( OnTemplateImageBgSeletorListener l) {
		mListener = l;
	}
	
	/**
	 * This must run before any item is tapped, because onItemClick uses the adapter built here.
	 * Calling it again rebuilds the strip from the new manager.
	 */
	public void setBgImageManager( WBManager manager) {
		mManager = manager;
		setImageBgGroupAdapter();
	}
	/**
	 * Resources are copied in index order, so adapter position n matches manager index n, which
	 * onItemClick relies on.
	 */
	private void setImageBgGroupAdapter() {
		int nCount = mManager.getCount();
		WBRes[] res = new WBRes[nCount];
		for ( int nIdx = 0; nIdx < nCount; ++nIdx) {
			res[nIdx] = mManager.getRes(nIdx);
		}
		
		// The old adapter is disposed before it is replaced.
		if( scrollBarAdapter != null)
			scrollBarAdapter.dispose();
		scrollBarAdapter = null;
		mFrameList.setVisibility(View.VISIBLE);
		scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(), res);
		mFrameList.setAdapter(scrollBarAdapter);
		
		mFrameList.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		scrollBarAdapter.setSelectPosition(position);
		WBRes res = (mManager!=null)? mManager.getRes(position) : null;
		if( mListener!= null) {
			mListener.onTemplateImagBgChange(res);
		}
	}
	
	/**
	 * After this runs mFrameList is null, so setBgImageManager would fail and the view is not
	 * meant for reuse.
	 */
	public void dispose() {
		
		if( mManager!= null) {
			mManager = null;
		}
		
		if (mFrameList != null) {
			mFrameList.setAdapter(null);
			mFrameList = null;
		}
		if( scrollBarAdapter != null)
			scrollBarAdapter.dispose();
		scrollBarAdapter = null;
	}
	
	class CancelClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			
			mListener.onTemplateImageBgCancel();
		}
	}
}
