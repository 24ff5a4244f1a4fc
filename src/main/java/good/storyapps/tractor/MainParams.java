/*
 * Static int flags shared across activities to gate preloading, flight start, ads.
 */
package good.storyapps.tractor;

public class MainParams {
	public static int a_preload = 0;
	public static int if_car = 0;
	public static int ads_was_show = 0;	
}
