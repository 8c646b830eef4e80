#!/usr/bin/env bash
# The start command: runs the app under Robolectric from its launcher (StartActivity), or from
# Point_nikadsActivity with the argument "points"; writes target/screen.png and prints the screen.
cd "$(dirname "$0")/.."
exec mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dapp.start="${1:-app}"
