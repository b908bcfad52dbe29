/* Stand-in for the 2D engine's native libraries (served by no registry here): the build compiles
 * this file into libwiengine.so and libwiengine_binding.so so that System.loadLibrary succeeds.
 * The Java stand-ins in stubs/ do all the work; nothing here is called. */
int wiengine_stand_in;
