/*
 * Sets up a Gradle project for Mule work by applying the Java library plugin, registering a shared
 * extension under the "mule" name, and then applying the Mule dependency and deploy plugins. The
 * extension is created before the two Mule plugins are applied, so it already exists on the
 * project when they run their own apply logic.
 */
package inc.chaos.build.gradle.plugs.mule

import inc.chaos.build.gradle.plugs.mule.dependency.MuleDependencyPlugin
import inc.chaos.build.gradle.plugs.mule.deploy.MuleDeployPlugin

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.plugins.JavaLibraryPlugin
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * This plugin is the primary organizing structure through which all
 * other mule related plugins are all loaded. Invoking this plugin will apply 
 * the following plugins as well:
 * <ul>
 * <li>org.gradle.api.plugins.JavaLibraryPlugin: General Java Library Plugin for the project</li>
 * <li>inc.chaos.build.gradle.plugs.mule.dependency.MuleDependencyPlugin: Mule Specific dependency management Plugin</li>
 * <li>inc.chaos.build.gradle.plugs.mule.deploy.MuleDeployPlugin: Support to install this projects components (including dependencies) to a local mule server</li>
 * </ul>
 */
class MulePlugin implements Plugin<Project> {
  /**
   * One static logger is shared by all instances; it is used only to report when the extension
   * gets created.
   */
  static final Logger log = LoggerFactory.getLogger(MulePlugin)

  @Override
  void apply(Project project) {
    //First apply the general Java library plugin to the project
    project.apply plugin: JavaLibraryPlugin
    //Check for and configure the MulePluginExt to hold configuration for various other mule plugins
    if (project.extensions.findByName(MulePluginConstants.MULE_EXT_NAME)==null)  {
      log.info("MulePlugin creating extension {}",MulePluginConstants.MULE_EXT_NAME)
      // The null check keeps an extension already registered under this name, because Gradle
      // rejects a second extension with a duplicate name.
      project.extensions.create(MulePluginConstants.MULE_EXT_NAME, MulePluginExt)
    }
    
    //Apply MuleDependencyPlugin for dependency configuration and adjustment
    project.apply plugin: MuleDependencyPlugin
    //Apply MuleDeployPlugin for support for deploying to a local installed mule
    project.apply plugin: MuleDeployPlugin
  }
}
