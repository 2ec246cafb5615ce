/*
 * Question-page web fragment: the URL from AppConfig is set before the base onCreate, and the
 * question title after it.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.event.StringRes2;

import config.AppConfig;

public class QuestionFragment extends WebViewWithControlsFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.url = AppConfig.getQuestionUrl();
		super.onCreate(savedInstanceState);

        customTitle = getString(StringRes2.actionbar_title_question);
        setActionBarTitle(customTitle);
	}

}
