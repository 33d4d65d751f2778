package unnamed;

/**
 * Level 1: a corridor to the right of the start leads past a coin, a key and a trunk, then five
 * keys, to the door. Tiles: 0 empty, 1 coin, 2 key, 3 trunk, 4 cutter, 5 dragon, 6 door (opens
 * with 6 keys), 7 water, 8 wall, 9 the player.
 */
final class Level1Map
{
	static int[][] map = load(new String[] {
		"8888888888888",
		"8901232222268",
		"8700010000008",
		"8011100450108",
		"8000000000008",
		"8888888888888",
	});

	/**
	 * A 50 x 58 map filled from row 1, column 0 with the digits of rows; the rest stays empty.
	 */
	static int[][] load(String[] rows)
	{
		// Always 50 x 58. More than 49 rows or rows longer than 58 chars throw
		// ArrayIndexOutOfBoundsException.
		int[][] map = new int[50][58];
		for (int row = 0; row < rows.length; row++)
			for (int column = 0; column < rows[row].length(); column++)
				map[row + 1][column] = rows[row].charAt(column) - '0';
		return map;
	}
}
