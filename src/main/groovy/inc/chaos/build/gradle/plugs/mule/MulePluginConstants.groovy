package inc.chaos.build.gradle.plugs.mule

/**
 * Shared constants for the mule plugins
 */
class MulePluginConstants {
  /**
   * Gradle group name for all mule related tasks within this plugin.
   */
  final static public String MULE_GROUP = "Mule ESB"
  /**
   * Name of the extension which contains configuration for the Mule plugins
   */
  final static public String MULE_EXT_NAME = "mule"
  /**
   * Constant name for the MULE_HOME environment variable.
   */
  final static String MULE_HOME_VAR = "MULE_HOME"
  /**
   * Constant name for the mule version environment variable.
   */
  final static String MULE_VERSION_VAR = "MULE_VERSION"
}
