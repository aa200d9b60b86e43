#!/usr/bin/env python3
"""Writes the sun almanac database the app opens with Room (createFromAsset).

Tables match the Room entities in data/database/models; PRAGMA user_version = 1.
  sun_position               hourly sun GHA (0-360 deg) and declination (deg, north +),
                             date_seconds = Unix seconds UTC
  altitude_height_correction per measured altitude: -dip(eye height 0..6 m) - refraction, deg
  date_sun_edge_correction   per month: lower limb +SD, upper limb -SD, deg

Formulas: the Astronomical Almanac's low-precision sun (about 0.01 deg, 1950-2050) and
approximate Greenwich mean sidereal time; dip 1.76' * sqrt(h m); Bennett's refraction.

Usage: python3 tools/almanac/generate_almanac.py [output.sqlite]
"""

import calendar
import math
import os
import sqlite3
import sys

FIRST_YEAR = 2024
LAST_YEAR = 2030  # rows run to 1 January of the next year, 00:00 UTC
STEP_SECONDS = 3600
EYE_HEIGHTS_M = range(0, 7)
DEFAULT_OUTPUT = os.path.join(os.path.dirname(os.path.abspath(__file__)),
                              "..", "..", "src", "main", "assets", "database", "AlmanacDatabase.sqlite")

# CREATE TABLE statements as Room 2.4 writes them for the entities.
SCHEMA = [
    "CREATE TABLE IF NOT EXISTS `altitude_height_correction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
    "`measured_altitude` REAL, "
    + ", ".join("`observation_height_m_%d` REAL" % h for h in EYE_HEIGHTS_M) + ")",
    "CREATE TABLE IF NOT EXISTS `date_sun_edge_correction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
    "`month` INTEGER, `bottom_edge_corr` REAL, `top_edge_corr` REAL)",
    "CREATE TABLE IF NOT EXISTS `sun_position` (`id` INTEGER, `date_seconds` INTEGER NOT NULL, "
    "`deklination` REAL NOT NULL, `hour_angle` REAL NOT NULL, PRIMARY KEY(`id`))",
]


def days_since_j2000(unix_seconds):
    return unix_seconds / 86400.0 + 2440587.5 - 2451545.0


def sun(unix_seconds):
    """Returns (GHA deg 0-360, declination deg, distance AU) of the sun."""
    n = days_since_j2000(unix_seconds)
    mean_longitude = (280.460 + 0.9856474 * n) % 360.0
    g = math.radians((357.528 + 0.9856003 * n) % 360.0)
    ecliptic_longitude = math.radians(mean_longitude + 1.915 * math.sin(g) + 0.020 * math.sin(2 * g))
    obliquity = math.radians(23.439 - 0.0000004 * n)
    right_ascension = math.degrees(math.atan2(math.cos(obliquity) * math.sin(ecliptic_longitude),
                                              math.cos(ecliptic_longitude)))
    declination = math.degrees(math.asin(math.sin(obliquity) * math.sin(ecliptic_longitude)))
    gmst = (280.46061837 + 360.98564736629 * n) % 360.0
    gha = (gmst - right_ascension) % 360.0
    distance = 1.00014 - 0.01671 * math.cos(g) - 0.00014 * math.cos(2 * g)
    return gha, declination, distance


def dip_degrees(eye_height_m):
    return 1.76 * math.sqrt(eye_height_m) / 60.0


def refraction_degrees(apparent_altitude):
    """Bennett (1982), standard conditions, in degrees."""
    return 1.0 / math.tan(math.radians(apparent_altitude + 7.31 / (apparent_altitude + 4.4))) / 60.0


def table_altitudes():
    """The steps ANObservationCurveDescriber interpolates over, from 0 to 90 degrees."""
    steps = [(11.0, 1.0 / 3), (14.0, 0.5), (20.0, 1.0), (40.0, 2.0), (60.0, 5.0), (90.0, 10.0)]
    altitudes = [0.0]
    start = 0.0
    for end, step in steps:
        count = int(round((end - start) / step))
        altitudes += [start + step * i for i in range(1, count + 1)]
        start = end
    return altitudes


def semi_diameter_degrees(distance_au):
    return 15.994 / distance_au / 60.0


def main():
    output = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else DEFAULT_OUTPUT)
    os.makedirs(os.path.dirname(output), exist_ok=True)
    if os.path.exists(output):
        os.remove(output)
    db = sqlite3.connect(output)
    for statement in SCHEMA:
        db.execute(statement)

    start = calendar.timegm((FIRST_YEAR, 1, 1, 0, 0, 0))
    end = calendar.timegm((LAST_YEAR + 1, 1, 1, 0, 0, 0))
    rows = []
    for index, seconds in enumerate(range(start, end + 1, STEP_SECONDS)):
        gha, declination, _ = sun(seconds)
        rows.append((index + 1, seconds, declination, gha))
    db.executemany("INSERT INTO sun_position (id, date_seconds, deklination, hour_angle) VALUES (?, ?, ?, ?)", rows)

    columns = ", ".join("observation_height_m_%d" % h for h in EYE_HEIGHTS_M)
    for altitude in table_altitudes():
        corrections = [-dip_degrees(h) - refraction_degrees(altitude - dip_degrees(h)) for h in EYE_HEIGHTS_M]
        db.execute("INSERT INTO altitude_height_correction (measured_altitude, %s) VALUES (?%s)"
                   % (columns, ", ?" * len(corrections)), [altitude] + corrections)

    # Semi-diameter on the 15th of each month of a middle year of the table.
    middle_year = (FIRST_YEAR + LAST_YEAR) // 2
    for month in range(1, 13):
        _, _, distance = sun(calendar.timegm((middle_year, month, 15, 12, 0, 0)))
        semi_diameter = semi_diameter_degrees(distance)
        db.execute("INSERT INTO date_sun_edge_correction (month, bottom_edge_corr, top_edge_corr) VALUES (?, ?, ?)",
                   (month, semi_diameter, -semi_diameter))

    db.execute("PRAGMA user_version = 1")
    db.commit()
    db.execute("VACUUM")
    db.close()
    print("%s: %d sun positions" % (output, len(rows)))


if __name__ == "__main__":
    main()
