package com.torlanix.data.model.login;

/** The shop's country (phone code) profile list reply; no field of it is read yet. */
public class GetCountryProfileListResponse {
}
