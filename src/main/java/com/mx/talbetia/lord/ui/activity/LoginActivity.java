package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class LoginActivity extends BaseActivity {
}
