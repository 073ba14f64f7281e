/**
 * The camera: the offset of the screen on the map.
 */
public class Map {
	/**
	 * Moved in steps of 8 by the arrow keys in drawGame.
	 */
	int mapX, mapY;
}
