package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the AutoLayout library's activity, which no registry serves. The real one scales
 * layouts to the screen; this one is a plain AppCompatActivity.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
