/*
 * Used as an RxJava step that maps a ReturnCode to a stream of PresentStatus. It first clears the
 * cached "registration setting loaded" flag. It asks the server for the non-VIP open-card present
 * status only when the code is API0001 and third-party member binding is not enabled. In every
 * other case it emits one empty PresentStatus.
 */
package com.torlanix.brivanor;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.retrofit.TorlaNixApiClient;

import settings.AppSettings;

import app.brivanor.state.RegistrationSettingCache;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import timeutil.DateFormatter;

import api.ApiCallExecutor;

import returncode.ReturnCode2;

public class PresentStatusFunction implements Function<ReturnCode, Flowable<PresentStatus>> {

	public PresentStatusFunction(BrivanorSettingFragment fragment) {
	}

	@Override
	public Flowable<PresentStatus> apply(ReturnCode returnCode) throws Exception {
		// The flag is cleared on every call, whichever branch follows.
		RegistrationSettingCache.isRegistrationSettingLoaded = false;
		// If the cached member or its entity is null, binding counts as disabled. An API0001 code
		// then still leads to the server call.
		if (!returnCode.ReturnCode.equals(ReturnCode2.API0001.toString()) ||
				(RegistrationSettingCache.registrationSettingMember != null &&
				RegistrationSettingCache.registrationSettingMember.getRegistrationSettingEntity() != null &&
				RegistrationSettingCache.registrationSettingMember.getRegistrationSettingEntity().isEnableThirdPartyBindMember())) {

			return Flowable.just(new PresentStatus());

		} else {

			int languageId = AppSettings.StringResolver.getLanguageId();
			// The request sends the current language id and the current time as DateFormatter
			// formats it.
			String strNow = DateFormatter.formatNow();
			Flowable<PresentStatus> flowable = TorlaNixApiClient.instance.apiService.getNonVIPOpenCardPresentStatus(languageId, strNow);
			return ApiCallExecutor.execute(flowable);
		}
	}
}
