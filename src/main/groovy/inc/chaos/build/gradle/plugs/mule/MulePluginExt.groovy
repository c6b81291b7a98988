package inc.chaos.build.gradle.plugs.mule

import groovy.transform.ToString

/**
 * Configuration shared by the mule plugins
 */
@ToString(includeNames = true)
class MulePluginExt {
  String installPath = System.getenv(MulePluginConstants.MULE_HOME_VAR)
  String version = System.getenv(MulePluginConstants.MULE_VERSION_VAR)
}
