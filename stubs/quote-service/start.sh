#!/usr/bin/env bash
# Starts the quote web service stand-in on port 80, after pointing the app's host name at this
# machine, unless one answers already; its pid goes to /tmp/quote-service.pid.
set -e
here=$(cd "$(dirname "$0")" && pwd)
grep -qx '127.0.0.1 www.media-host.example' /etc/hosts || echo '127.0.0.1 www.media-host.example' >> /etc/hosts
answers() { (echo > /dev/tcp/127.0.0.1/80) 2>/dev/null; }
answers && exit 0
nohup java "$here/QuoteService.java" "$here/quotes.txt" > /tmp/quote-service.log 2>&1 &
echo $! > /tmp/quote-service.pid
for i in $(seq 100); do
	answers && exit 0
	sleep 0.2
done
echo "the quote service did not start: see /tmp/quote-service.log" >&2
exit 1
