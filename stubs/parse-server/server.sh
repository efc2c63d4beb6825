#!/bin/bash
# Stand-in for the hosted Parse backend: runs a private PostgreSQL cluster and the real
# Parse Server (index.js), both on 127.0.0.1 only. Each start begins with a fresh, empty database.
# The cluster lives in a new folder under /tmp that user postgres can reach wherever the checkout is;
# its path is kept in <data dir>/pg.dir for stop, which removes it (keeping its log as <data dir>/pg.log).
#   server.sh start        start PostgreSQL and Parse Server, wait until /parse/health is ok
#   server.sh stop         stop what start started (by its recorded PID and pg_ctl)
#   server.sh run CMD...   start, run CMD, stop; exit with CMD's status
# Env: PARSE_PORT (1337), PG_PORT (5433), PARSE_DATA_DIR (<this dir>/.data),
#      PARSE_MASTER_KEY (fixed local string), MAIL_DIR (<data dir>/mail).
# Run npm ci in this folder first. Needs root (PostgreSQL runs as user postgres via runuser).

HERE="$(cd "$(dirname "$0")" && pwd)"
export PARSE_PORT="${PARSE_PORT:-1337}"
export PG_PORT="${PG_PORT:-5433}"
export PARSE_DATA_DIR="$(mkdir -p "${PARSE_DATA_DIR:-$HERE/.data}" && cd "${PARSE_DATA_DIR:-$HERE/.data}" && pwd)"
PG_DIR_FILE="$PARSE_DATA_DIR/pg.dir"
PGDATA="$(cat "$PG_DIR_FILE" 2>/dev/null)"
NODE_PID_FILE="$PARSE_DATA_DIR/parse.pid"

# Debian keeps the PostgreSQL binaries under /usr/lib/postgresql/<version>/bin.
PGBIN="$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -n 1)"
if [ ! -x "$PGBIN/initdb" ] && command -v initdb >/dev/null; then
    PGBIN="$(dirname "$(command -v initdb)")"
fi

pg() {
    (cd / && runuser -u postgres -- "$PGBIN/$@")
}

start() {
    if [ -f "$NODE_PID_FILE" ] || [ -f "$PG_DIR_FILE" ]; then
        echo "server.sh: already running (run server.sh stop first)" >&2
        return 1
    fi
    if [ ! -x "$PGBIN/initdb" ]; then
        echo "server.sh: PostgreSQL binaries not found (apt-get install -y postgresql)" >&2
        return 1
    fi
    rm -rf "$PARSE_DATA_DIR"
    mkdir -p "$PARSE_DATA_DIR"
    PGDATA="$(mktemp -d /tmp/learnc-pg.XXXXXX)" || return 1
    echo "$PGDATA" >"$PG_DIR_FILE"
    chown postgres:postgres "$PGDATA"
    pg initdb -D "$PGDATA" -U postgres --auth=trust -E UTF8 >"$PARSE_DATA_DIR/initdb.log" || return 1
    {
        echo "listen_addresses = '127.0.0.1'"
        echo "port = $PG_PORT"
        echo "unix_socket_directories = ''"
    } >>"$PGDATA/postgresql.conf"
    pg pg_ctl -D "$PGDATA" -l "$PGDATA/server.log" -w start >/dev/null || return 1
    pg createdb -h 127.0.0.1 -p "$PG_PORT" -U postgres learnc || { stop; return 1; }

    (cd "$HERE" && exec node index.js >"$PARSE_DATA_DIR/parse.log" 2>&1) &
    echo $! >"$NODE_PID_FILE"

    for i in $(seq 1 60); do
        if curl -s "http://127.0.0.1:$PARSE_PORT/parse/health" | grep -q '"status":"ok"'; then
            echo "Parse Server on http://127.0.0.1:$PARSE_PORT/parse (PostgreSQL on 127.0.0.1:$PG_PORT)"
            return 0
        fi
        if ! kill -0 "$(cat "$NODE_PID_FILE")" 2>/dev/null; then
            break
        fi
        sleep 1
    done
    echo "server.sh: Parse Server did not start; log:" >&2
    tail -n 30 "$PARSE_DATA_DIR/parse.log" >&2
    stop
    return 1
}

stop() {
    if [ -f "$NODE_PID_FILE" ]; then
        pid="$(cat "$NODE_PID_FILE")"
        if kill "$pid" 2>/dev/null; then
            for i in $(seq 1 50); do
                kill -0 "$pid" 2>/dev/null || break
                sleep 0.1
            done
        fi
        rm -f "$NODE_PID_FILE"
    fi
    if [ -n "$PGDATA" ] && [ -f "$PG_DIR_FILE" ]; then
        if [ -f "$PGDATA/postmaster.pid" ]; then
            pg pg_ctl -D "$PGDATA" -m fast -w stop >/dev/null
        fi
        cp "$PGDATA/server.log" "$PARSE_DATA_DIR/pg.log" 2>/dev/null
        rm -rf "$PGDATA" "$PG_DIR_FILE"
    fi
}

case "$1" in
    start)
        start
        ;;
    stop)
        stop
        ;;
    run)
        shift
        start || exit 1
        "$@"
        status=$?
        stop
        exit $status
        ;;
    *)
        echo "usage: $0 start | stop | run CMD..." >&2
        exit 2
        ;;
esac
