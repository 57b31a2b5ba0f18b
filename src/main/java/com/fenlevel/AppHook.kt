package com.fenlevel

/** The application's hook, kept with the hooks that it installs at start (HookRegistry); nothing calls it yet. */
class AppHook
