/*
 * Integration tests that write a build script into a fresh temporary folder, run an external
 * offline `gradle` process without a daemon, and check its exit code, merged output and deployed
 * files. The `gradle` helper removes both mule environment variables before adding each case's
 * own, so the host environment cannot leak into a case. The build script's classpath points at
 * target/classes, so the plugin classes must be compiled first. The cases cover configuration by
 * environment, by a `mule` block, by an extension already registered, and by nothing at all.
 */
package inc.chaos.build.gradle.plugs.mule

import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/**
 * Runs the plugins in the host Gradle on new projects, one gradle run a case.
 */
class MulePluginTest {
  static final String APPLY = "apply plugin: inc.chaos.build.gradle.plugs.mule.MulePlugin\n"

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder()

  List gradle(Map env, String script, String... args) {
    File dir = tmp.newFolder()
    new File(dir, 'dep.txt').text = 'dep'
    new File(dir, 'build.gradle').text = "buildscript { dependencies { classpath files('${new File('target/classes').absolutePath}') } }\n$script"
    // Merging stderr into the output lets a failing case assert on Gradle's error message.
    ProcessBuilder builder = new ProcessBuilder(['gradle', '--offline', '--no-daemon', '-p', dir.path] + args.toList()).redirectErrorStream(true)
    builder.environment().keySet().removeAll([MulePluginConstants.MULE_HOME_VAR, MulePluginConstants.MULE_VERSION_VAR])
    builder.environment().putAll(env)
    Process process = builder.start()
    // The output is read fully before `waitFor`, so the child cannot block on a full pipe; the
    // result is [exit code, output, project dir].
    String out = process.inputStream.text
    [process.waitFor(), out, dir]
  }

  @Test
  void withMuleHomeAndVersionDeploysAndCompilesAgainstMuleCore() {
    def (code, out, dir) = gradle([MULE_HOME: tmp.root.path + "/mule", MULE_VERSION: '3.9.0'],
        APPLY + 'dependencies { implementation files("dep.txt") }\nprintln "java-library ${plugins.hasPlugin("java-library")}"',
        'dependencies', '--configuration', 'compileOnly', 'deployLocally')
    assert code == 0 && out.contains('MuleDependencyPlugin : ') && out.contains('MuleDeployPlugin : ') && out.contains('java-library true')
    assert out.contains('org.mule:mule-core:3.9.0')
    // The jar takes the temp folder's name, because the project name defaults to its directory; a
    // folder junit123 yields junit123.jar beside dep.txt.
    assert new File(tmp.root, 'mule/lib/user').list().sort() == ['dep.txt', "${dir.name}.jar"]
  }

  @Test
  void withoutEnvironmentNoMuleCoreAndNoDeployTask() {
    def (code, out) = gradle([:], APPLY, 'dependencies', '--configuration', 'compileOnly', 'tasks')
    assert code == 0 && !out.contains('mule-core') && !out.contains('deployLocally')
  }

  @Test
  void muleBlockAfterApplySetsInstallPathAndVersion() {
    def (code, out, dir) = gradle([:], APPLY + 'mule { installPath = "$projectDir/own"; version = "3.9.0" }',
        'dependencies', '--configuration', 'compileOnly', 'deployLocally')
    assert code == 0 && out.contains('org.mule:mule-core:3.9.0') && new File(dir, "own/lib/user/${dir.name}.jar").exists()
  }

  @Test
  void keepsMuleExtensionAlreadyRegistered() {
    // The extension is registered before apply, so the installPath set here must still decide
    // where the jar lands.
    def (code, out, dir) = gradle([:], 'extensions.create("mule", inc.chaos.build.gradle.plugs.mule.MulePluginExt).installPath = "$projectDir/own"\n' + APPLY, 'deployLocally')
    assert code == 0 && new File(dir, "own/lib/user/${dir.name}.jar").exists()
  }

  @Test
  void deployPluginWithoutMuleExtensionFails() {
    def (code, out) = gradle([:], 'apply plugin: inc.chaos.build.gradle.plugs.mule.deploy.MuleDeployPlugin', 'tasks')
    assert code != 0 && out.contains("'mule'")
  }
}
