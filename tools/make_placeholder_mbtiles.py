#!/usr/bin/env python3
"""Writes src/main/assets/tiles-z0-z6.mbtiles, the placeholder base map MapHelper shows at low zoom:
an MBTiles file (SQLite: metadata + tiles) with plain solid 256-pixel PNG tiles at zoom 0 and 1,
a slightly different blue per tile. Usage: python3 tools/make_placeholder_mbtiles.py"""
import os, sqlite3, struct, zlib

def solid_png(r, g, b, size=256):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = b"".join(b"\x00" + bytes((r, g, b)) * size for _ in range(size))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))

path = os.path.join(os.path.dirname(__file__), "..", "src", "main", "assets", "tiles-z0-z6.mbtiles")
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
db.execute("CREATE TABLE metadata (name TEXT, value TEXT)")
db.execute("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)")
db.execute("CREATE UNIQUE INDEX tile_index ON tiles (zoom_level, tile_column, tile_row)")
db.executemany("INSERT INTO metadata VALUES (?, ?)", [
    ("name", "placeholder"), ("type", "baselayer"), ("version", "1"), ("format", "png"),
    ("minzoom", "0"), ("maxzoom", "1"), ("bounds", "-180,-85.0511,180,85.0511")])
for z in (0, 1):
    for x in range(1 << z):
        for y in range(1 << z):  # tile_row counts from the bottom (TMS)
            db.execute("INSERT INTO tiles VALUES (?, ?, ?, ?)",
                       (z, x, y, solid_png(40 + 30 * x, 90 + 30 * y, 160 + 20 * z)))
db.commit()
db.close()
