// Stand-in for the maker's common data library: a map read and written as JSON.
package com.ailk.common.data.impl;

import com.ailk.common.data.IData;

import java.util.HashMap;

import org.json.JSONObject;

public class DataMap extends HashMap<String, Object> implements IData {

	public DataMap() {
	}

	public DataMap(String json) {
		super(new JSONObject(json).toMap());
	}

	public boolean getBoolean(String name) {
		return Boolean.TRUE.equals(get(name));
	}

	@Override
	public String toString() {
		return new JSONObject(this).toString();
	}
}
