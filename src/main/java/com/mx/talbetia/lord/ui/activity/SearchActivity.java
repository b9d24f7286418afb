package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class SearchActivity extends BaseActivity {
}
