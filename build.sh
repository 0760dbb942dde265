#!/bin/sh
set -e
which aapt || { apt-get update; apt-get install -y aapt; }
mkdir -p target
cd target
mkdir -p aar gen classes/com/android/tools
npm i @capacitor/android@6.2.2
C=node_modules/@capacitor/android/capacitor/src/main
p() { echo "<dependency><groupId>$1</groupId><artifactId>$2</artifactId><version>$3</version><type>${4:-jar}</type></dependency>"; }
{
echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
p androidx.appcompat appcompat 1.4.2 aar
p androidx.coordinatorlayout coordinatorlayout 1.2.0 aar
p androidx.webkit webkit 1.12.1 aar
p org.apache.cordova framework 10.1.1 aar
p org.robolectric robolectric 4.18.1
p org.robolectric android-all 14-robolectric-10818077
p junit junit 4.13.2
echo '</dependencies></project>'
} >pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
S= X=
for f in lib/*.aar; do
  a=aar/${f#lib/}
  unzip -qo $f -d $a
  cp $a/classes.jar $a.jar
  mkdir -p $a/res
  find $a/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
  S="$S -S $a/res" X=$X:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a/AndroidManifest.xml)
done
CP='classes:lib/*:aar/*'
M=../src/main
aapt package -f -m --auto-add-overlay --custom-package com.getcapacitor.android --extra-packages ${X#:} -M $M/AndroidManifest.xml -I lib/android-all-14* -S $M/res -S $C/res $S -A $M/assets -A $C/assets -J gen -F app.ap_
javac -d classes -cp $CP $(find ../src $C/java gen -name '*.java')
printf 'android_resource_apk=app.ap_\nandroid_merged_manifest=%s\n' $M/AndroidManifest.xml >classes/com/android/tools/test_config.properties
java -cp $CP org.junit.runner.JUnitCore app.peldelio.crmlite.MainActivityTest
