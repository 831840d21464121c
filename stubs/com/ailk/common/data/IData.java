// Stand-in for the maker's common data library.
package com.ailk.common.data;

import java.util.Map;

public interface IData extends Map<String, Object> {

	boolean getBoolean(String name);
}
