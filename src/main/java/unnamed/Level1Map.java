package unnamed;

/**
 * Level 1, a corridor to the right of the start leads past a coin, keys and a trunk to the door. Tiles: 0 empty, 1 coin, 2 key, 3 trunk, 4 cutter, 5 dragon, 6 door (opens with
 * 6 keys), 7 water, 8 wall, 9 the player. The rows below fill the map from row 1, column 0; the
 * rest of the 50 x 58 map stays empty.
 */
final class Level1Map
{
	static int[][] map = new int[50][58];

	static
	{
		String[] rows = {
			"8888888888888",
			"8901232222268",
			"8700010000008",
			"8011100450108",
			"8000000000008",
			"8888888888888",
		};
		for (int row = 0; row < rows.length; row++)
			for (int column = 0; column < rows[row].length(); column++)
				map[row + 1][column] = rows[row].charAt(column) - '0';
	}
}
