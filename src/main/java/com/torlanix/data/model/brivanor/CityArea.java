package com.torlanix.data.model.brivanor;

/** A city the member form's address can be in (the form keeps the list; no field is read). */
public class CityArea {
}
