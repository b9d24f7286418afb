/*
 * Opens links inside the graphic detail web view, exactly as HtmlViewClient does.
 */
package com.mx.talbetia.lord.ui.activity;

/**
 * 图文详情里的链接在本界面打开（同HtmlViewClient）
 */
public class GraphicDetailsViewClient extends HtmlViewClient {

	public GraphicDetailsViewClient(HtmlGraphicDetailsActivity activity) {
		super(activity);
	}
}
