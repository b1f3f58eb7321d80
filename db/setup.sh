#!/bin/bash
# Creates the role and database and loads the schema, on a machine where PostgreSQL runs.
# Settings: ZENVIDEX_USER, ZENVIDEX_PASSWORD, ZENVIDEX_DB (defaults zenvidex); run as root or as
# the postgres user. An existing database of that name is dropped first.
set -e
cd "$(dirname "$0")"
user=${ZENVIDEX_USER:-zenvidex}
password=${ZENVIDEX_PASSWORD:-zenvidex}
db=${ZENVIDEX_DB:-zenvidex}
if [ "$(id -un)" = postgres ]; then as_pg() { "$@"; }; else as_pg() { runuser -u postgres -- "$@"; }; fi
as_pg psql -q -v ON_ERROR_STOP=1 -d postgres <<SQL
drop database if exists "$db";
drop role if exists "$user";
create role "$user" login password '$password';
create database "$db" owner "$user";
SQL
PGPASSWORD=$password psql -q -v ON_ERROR_STOP=1 -h localhost -U "$user" -d "$db" -f schema.sql
