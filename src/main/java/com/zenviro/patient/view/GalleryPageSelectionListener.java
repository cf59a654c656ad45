/*
 * Declares one no-argument method for code to run when a gallery page is selected.
 */
package com.zenviro.patient.view;

/**画廊页面选中监听*/	
public interface GalleryPageSelectionListener
{
	void onPageSelected();
}
