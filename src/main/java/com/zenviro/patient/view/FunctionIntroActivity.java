/*
 * Static screen that only shows the function introduction layout with its title and hides the
 * right-hand text; the other init hooks are empty.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;

/**
 * 功能介绍页面
 */
public class FunctionIntroActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_function_intro);
        setTitleText(R.string.function_intro);
        setRightTextVisible(false);
    }
    
    @Override
    protected void initData() {

    }
    
    @Override
    protected void initListeners() {

    }

    @Override
    protected void initTitle() {
        
    }
}
