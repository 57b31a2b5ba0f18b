/*
 * Copies the logged-in account's id, account name, nickname, coin balance and bonus balance from
 * UserManager into the shared UserInfoHolder singleton.
 */
package com.fenlevel.zone.ndaction;

import app.pay.UserInfoHolder;
import com.fenlevel.network.data.AccountRespVO;
import com.fenlevel.user.UserManager;

/**
 * 将当前登录账户的数据写入 UserInfoHolder
 */
public final class UserAccountSync {
	/**
	 * When no user is logged in, nothing is written and the holder keeps its earlier values. The
	 * bonus goes into giftCoins.
	 */
	public static final void copyAccountInfo(final UserAccountSync sync) {
		final AccountRespVO accountInfo = UserManager.INSTANCE.getCurrentUser();
		if (accountInfo != null) {
			final UserInfoHolder userinfo = UserInfoHolder.getInstance();
			final long userId = accountInfo.getId();
			final String userName = accountInfo.getAccount();
			final String nickName = accountInfo.getNickName();
			final int coins = accountInfo.getCoin();
			final int giftCoins = accountInfo.getBonus();

			userinfo.userName = userName;
			userinfo.nickName = nickName;
			userinfo.changduCoins = coins;
			userinfo.giftCoins = giftCoins;
			userinfo.userId = userId;
		}
	};

}
