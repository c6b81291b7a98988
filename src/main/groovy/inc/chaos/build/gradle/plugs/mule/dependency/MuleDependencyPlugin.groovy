/*
 * Gradle plugin that adds the mule core of the extension's version to compileOnly: the mule server
 * provides its own core, so it is compiled against but not deployed.
 */
package inc.chaos.build.gradle.plugs.mule.dependency

import inc.chaos.build.gradle.plugs.mule.MulePluginConstants
import inc.chaos.build.gradle.plugs.mule.MulePluginExt
import org.gradle.api.Plugin
import org.gradle.api.Project

class MuleDependencyPlugin implements Plugin<Project> {

    void apply(Project project) {
        project.logger.lifecycle(getClass().getSimpleName() + " : $project.name")
        MulePluginExt muleExt = project.extensions.getByName(MulePluginConstants.MULE_EXT_NAME)
        project.afterEvaluate {
            if(muleExt.version != null){
                project.dependencies.add('compileOnly', "org.mule:mule-core:$muleExt.version")
            }
        }
    }
}
