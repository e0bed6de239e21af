/*
 * Carries one purchase request as a mutable bean of six strings naming the product, role, user,
 * game and plat. Nothing is checked or defaulted, so every field stays null until it is set; the
 * test hands an empty instance to twPay and still expects a pay result.
 */
package com.eltator.mobile.net.model;

public class TwPayParams {
	private String productId;
	private String roleId;
	private String roleName;
	private String userName;
	private String gameId;
	private String plat;

	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getGameId() { return gameId; }
	public void setGameId(String gameId) { this.gameId = gameId; }
	public String getPlat() { return plat; }
	public void setPlat(String plat) { this.plat = plat; }
}
