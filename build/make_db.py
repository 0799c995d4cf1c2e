"""Builds the asset database from its SQL source: make_db.py SOURCE.sql TARGET.db"""
import os
import sqlite3
import sys

source, target = sys.argv[1], sys.argv[2]
if os.path.exists(target):
    os.remove(target)
db = sqlite3.connect(target)
with open(source, encoding="utf-8") as f:
    db.executescript(f.read())
db.commit()
db.close()
