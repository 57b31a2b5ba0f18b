package com.fenlevel.zone.ndaction;

import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One parsed ndaction URL, "ndaction:type(k1=v1&k2=v2)": its action type and its parameters,
 * URL-decoded. Two actions are equal when their URLs are. (The Kotlin handlers call it
 * NdActionEntity.)
 */
public final class InterceptorRegistry {
	public String url;
	public String actionType;
	public Map<String, String> params = new LinkedHashMap<>();

	/** Null for a URL that is not an ndaction. */
	public static InterceptorRegistry parse(String url) {
		if (!NdAction.isNdAction(url)) {
			return null;
		}
		InterceptorRegistry entity = new InterceptorRegistry();
		entity.url = url;
		String body = url.substring(NdAction.ND_ACTION.length()).trim();
		int open = body.indexOf('(');
		int close = body.lastIndexOf(')');
		entity.actionType = open < 0 ? body : body.substring(0, open);
		if (open >= 0) {
			String query = close > open ? body.substring(open + 1, close) : body.substring(open + 1);
			for (String pair : query.split("&")) {
				if (TextUtils.isEmpty(pair)) {
					continue;
				}
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				entity.params.put(Uri.decode(key), Uri.decode(value));
			}
		}
		return entity;
	}

	public String getParameter(String name) {
		return params.get(name);
	}

	public String getParam(String name) {
		return getParameter(name);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof InterceptorRegistry && TextUtils.equals(url, ((InterceptorRegistry) o).url);
	}

	@Override
	public int hashCode() {
		return url == null ? 0 : url.hashCode();
	}
}
