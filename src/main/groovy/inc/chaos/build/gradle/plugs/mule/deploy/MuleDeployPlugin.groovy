/*
 * Gradle plugin that reads the mule extension already on the project and, once the project is
 * evaluated, only when its install path is set, registers a deployLocally Copy task in the mule group.
 */
package inc.chaos.build.gradle.plugs.mule.deploy

import inc.chaos.build.gradle.plugs.mule.MulePluginConstants
import inc.chaos.build.gradle.plugs.mule.MulePluginExt
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.tasks.Copy
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MuleDeployPlugin implements Plugin<Project> {
    static final Logger log = LoggerFactory.getLogger(MuleDeployPlugin)

    void apply(Project project) {
        project.logger.lifecycle(getClass().getSimpleName() + " : $project.name")
        // getByName throws if no extension has this name, so whatever registers the mule extension
        // must be applied before this plugin.
        MulePluginExt muleExt = project.extensions.getByName(MulePluginConstants.MULE_EXT_NAME)
        project.logger.debug(getClass().getSimpleName() + " mule : $muleExt")
        project.afterEvaluate {
            if(muleExt.installPath != null){
                project.task('deployLocally', group: MulePluginConstants.MULE_GROUP, type: Copy){
                    from project.jar, project.configurations.runtimeClasspath
                    into "$muleExt.installPath/lib/user"
                }
            }
        }
    }
}
