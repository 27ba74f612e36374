/*
 * Holds one in-app product: its store ID, whether it is consumable, and the coins it awards.
 */
package z.playw.hh3;

final class IAP_ITEMS
{
	boolean isConsumable;
	String IAP_Product_ID;
	int coinAwards;
	
	public IAP_ITEMS( boolean isConsumable, String productID, int coins )
	{
		this.isConsumable = isConsumable;
		this.IAP_Product_ID = productID;
		this.coinAwards = coins;
	}
}
