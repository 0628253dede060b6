/* Stand-in for the native game library (libgame.so) that ShushanMainActivity loads: the
   Cocos2d-x game itself is not rebuilt, so the library is empty. */
