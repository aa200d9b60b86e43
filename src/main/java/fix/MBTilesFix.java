package fix;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Reads tiles from an MBTiles file: an SQLite database whose table
 * tiles(zoom_level, tile_column, tile_row, tile_data) holds one image per tile, rows counted from
 * the bottom as in MaplyTileID.
 */
public class MBTilesFix {

	String TAG = "MBTilesFix";

	SQLiteDatabase db = null;
	int minZoom = 0;
	int maxZoom = 0;

	/**
	 * Opens the file read-only; with no file there are no tiles.
	 */
	public MBTilesFix(File sqliteDb) {
		if (sqliteDb == null) {
			return;
		}
		db = SQLiteDatabase.openDatabase(sqliteDb.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
		// On an empty table min and max are NULL, so the isNull check leaves the zoom range at
		// 0..0.
		Cursor c = db.rawQuery("SELECT min(zoom_level), max(zoom_level) FROM tiles", null);
		if (c.moveToFirst() && !c.isNull(0)) {
			minZoom = c.getInt(0);
			maxZoom = c.getInt(1);
		}
		c.close();
	}

	public int getMinZoom() {
		return minZoom;
	}

	public int getMaxZoom() {
		return maxZoom;
	}

	/**
	 * The stored image of a tile, or null when the file has none; y is counted from the bottom.
	 */
	public byte[] getTile(int level, int x, int y) {
		// Without a file, every tile is reported missing.
		if (db == null) {
			return null;
		}
		// The arguments are bound in the order of the placeholders: level, then column, then row.
		String[] args = {String.valueOf(level), String.valueOf(x), String.valueOf(y)};
		Cursor c = db.rawQuery("SELECT tile_data FROM tiles WHERE zoom_level = ? AND tile_column = ? AND tile_row = ?", args);
		byte[] data = c.moveToFirst() ? c.getBlob(0) : null;
		c.close();
		return data;
	}

	public void close() {
		if (db != null) {
			db.close();
		}
	}
}
