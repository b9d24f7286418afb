package com.mx.talbetia.lord.ui.view;

/**
 * 视图工具（ViewHelper的另一个名字）
 */
public class ViewUtil extends ViewHelper {
}
